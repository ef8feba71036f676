package common;

/**
 * Version shown in the About dialog (filled from the package info when it opens) and the unit
 * names, indexed by unit ordinal.
 */
public final class AppConstants {
    public static int versionCode;
    public static String versionName;
    public static final String[] unitNames = {"hPa", "kPa", "Pa", "Bar", "Torr", "Atm", "At", "PSI", "mmHg", "inHg"};
}
