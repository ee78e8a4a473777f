package sdk.utils.wd.com.utilssdk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "sdk.utils.wd.com.utilssdk";
  public static final String BUILD_TYPE = "debug";
}
