package sdk.utils.wd.utils;

public class ValidationUtility {

    /**
     * True when the value is null or holds only white space.
     */
    public static boolean isEmptyOrNull(String value) {
        return value == null || value.trim().isEmpty();
    }
}
