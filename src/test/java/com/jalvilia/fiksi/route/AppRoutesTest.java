/*
 * Each test calls a route through AppTestBase.route from an activity and waits on the main looper
 * for its first answer. The checks read the answer's code string and its data. Before each test
 * PlayStore is cleared and a fresh plain activity is opened. Each test then stocks the store with
 * the products it needs.
 */
package com.jalvilia.fiksi.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.android.billingclient.api.PlayStore;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.jalvilia.fiksi.AppTestBase;
import com.jalvilia.fiksi.ui.MainActivity;
import com.lib.share_sdk.ShareManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

/** The pay, share and login routes that the app registers, called as a page calls them. */
@RunWith(RobolectricTestRunner.class)
public class AppRoutesTest extends AppTestBase {
    /**
     * JSON of one store product, sku gold titled Gold, added to the store by the tests that need
     * it.
     */
    private static final String GOLD = "{\"productId\":\"gold\",\"price\":\"$0.99\",\"title\":\"Gold\"}";
    /**
     * Context every call routes from. The login test replaces it with a MainActivity, which hands
     * sign-in results back.
     */
    private Activity page;

    @Before
    public void openPage() {
        // Clears products added by an earlier test before each test starts.
        PlayStore.clear();
        page = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * params are flat name and value pairs, for example call("/pay", "payType", "1") routes
     * "/pay?payType=1". An odd count throws ArrayIndexOutOfBoundsException for the last name. The
     * wait ends at the first answer and fails after AppTestBase's limit.
     */
    private List<JSONObject> call(String path, String... params) throws InterruptedException {
        Uri.Builder url = Uri.parse(path).buildUpon();
        for (int i = 0; i < params.length; i += 2) {
            url.appendQueryParameter(params[i], params[i + 1]);
        }
        List<JSONObject> results = route(page, url.toString());
        idleUntil(() -> !results.isEmpty());
        return results;
    }

    @Test
    public void queryGoodsAnswersTheProductsTheStoreHolds() throws Exception {
        // An empty skuList answers 1000. A sku the store does not hold answers 50003. After the
        // product is added, the same query answers 0 with the product's data.
        assertEquals("1000", call("/queryGoods", "payType", "1", "skuList", "").get(0).getString("code"));
        assertEquals("50003", call("/queryGoods", "payType", "1", "skuList", "[\"gold\"]").get(0).getString("code"));
        PlayStore.addProduct(GOLD);
        JSONObject goods = call("/queryGoods", "payType", "1", "skuList", "[\"gold\"]").get(0);
        assertEquals("0", goods.getString("code"));
        assertEquals("Gold", goods.getJSONArray("data").getJSONObject(0).getString("title"));
    }

    @Test
    public void payConsumeAndQueryOrder() throws Exception {
        PlayStore.addProduct(GOLD);
        String payInfo = "{\"sku\":\"gold\",\"orderId\":\"o-1\",\"userId\":\"u-1\"}";
        // Before payNextFlow is called, a pay for a held product answers code 1.
        assertEquals("1", call("/pay", "payType", "1", "payInfo", payInfo).get(0).getString("code"));

        PlayStore.payNextFlow();
        // After payNextFlow, the answer carries the orderId from payInfo as orderNo, and a
        // purchase token that appears inside originalJson.
        JSONObject paid = call("/pay", "payType", "1", "payInfo", payInfo).get(0).getJSONObject("data");
        assertEquals("o-1", paid.getString("orderNo"));
        assertTrue(paid.getString("originalJson").contains(paid.getString("purchaseToken")));

        // Consuming with that token answers 0, and queryOrder afterwards answers 50004.
        assertEquals("0", call("/consume", "payType", "1", "purchaseToken", paid.getString("purchaseToken")).get(0).getString("code"));
        assertEquals("50004", call("/queryOrder", "payType", "1").get(0).getString("code"));
    }

    @Test
    public void shareToAnAppThatIsNotInstalledFails() throws Exception {
        // The splash sets up sharing before any page can share.
        ShareManager.getInstance().init(RuntimeEnvironment.getApplication(), "000", "fb000");
        // Robolectric's package manager lists no other apps, so sharing with platType 3 answers
        // -1.
        JSONObject result = call("/share", "shareInfo", "{\"platType\":3,\"content\":\"Read this\"}").get(0);
        assertEquals("-1", result.getString("code"));
    }

    @Test
    public void loginAnswersTheAccountOrTheCancel() throws Exception {
        // The main page hands the sign-in screen's result back through its onActivityResult.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("url", "https://books.example")).setup().get();
        page = main;
        // The list fills only when the sign-in screen's result is handed back, so it is read after
        // receiveResult.
        List<JSONObject> cancelled = route(page, "/login?platType=1");
        // Cancelling the screen that the route started answers code 1001.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("1001", cancelled.get(0).getString("code"));

        List<JSONObject> loggedIn = route(page, "/login?platType=1");
        // The account result carries an AccessToken that expires one hour (3,600,000 ms) from now.
        // The answer echoes its token and user id.
        Intent account = new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN,
                new AccessToken("fb-token", "fb-7", new Date(System.currentTimeMillis() + 3600_000)));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_OK, account);
        JSONObject info = loggedIn.get(0).getJSONObject("data");
        assertEquals("fb-token", info.getString("token"));
        assertEquals("fb-7", info.getString("userId"));
    }
}
