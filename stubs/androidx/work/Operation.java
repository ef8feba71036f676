// Stand-in for WorkManager's Operation (AndroidX is not served by Maven Central): only the base
// class of the operation states (work.Success, InProgress, Failure).
package androidx.work;

public interface Operation {
    abstract class State {
    }
}
