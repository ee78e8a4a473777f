/*
 * Checks two SDK utilities. ValidationUtility.isEmptyOrNull must treat null, empty and
 * whitespace-only strings alike. SharedPreferenceManager must give back an object put under a key,
 * nested fields included, and must give null for a key that was never put.
 */
package sdk.utils.wd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calnetra.live.AppTestCase;
import com.calnetra.live.model.ConfigModel;
import com.google.gson.Gson;

import org.junit.Test;

import sdk.utils.wd.utils.SharedPreferenceManager;
import sdk.utils.wd.utils.ValidationUtility;

public class UtilitySdkTest extends AppTestCase {

    @Test
    public void isEmptyOrNullIsFalseOnlyForAValueWithText() {
        assertTrue(ValidationUtility.isEmptyOrNull(null));
        assertTrue(ValidationUtility.isEmptyOrNull(""));
        assertTrue(ValidationUtility.isEmptyOrNull("  "));
        assertFalse(ValidationUtility.isEmptyOrNull("http://news-portal.example/"));
    }

    @Test
    public void objectsComeBackFromTheirJsonAndMissingKeysGiveNull() {
        SharedPreferenceManager preferences = SharedPreferenceManager.getInstance(app());
        // The nested ads object checks that a field below the top level survives the round trip,
        // not only the flat side_menu string.
        ConfigModel config = new Gson().fromJson("{\"side_menu\":\"menu-url\",\"ads\":{\"ad_status\":true}}", ConfigModel.class);
        preferences.putObject("config_response", config);

        ConfigModel stored = SharedPreferenceManager.getInstance(app()).getObject("config_response", ConfigModel.class);
        assertEquals("menu-url", stored.getSideMenu());
        assertTrue(stored.getAds().getAdStatus());
        assertTrue(preferences.contains("config_response"));
        // tabs_response is never put in this test, so reading it must give null rather than throw.
        assertNull(preferences.getObject("tabs_response", ConfigModel.class));
    }
}
