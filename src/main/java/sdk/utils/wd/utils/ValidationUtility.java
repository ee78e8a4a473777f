package sdk.utils.wd.utils;

public class ValidationUtility {

    /**
     * Despite its name, true when the value holds text: every caller reads the value only when
     * this returns true.
     */
    public static boolean isEmptyOrNull(String value) {
        return value != null && !value.trim().isEmpty();
    }
}
