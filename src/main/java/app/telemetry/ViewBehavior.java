package app.telemetry;

import x1.f0_2;

public final class ViewBehavior extends f0_2 {
}
