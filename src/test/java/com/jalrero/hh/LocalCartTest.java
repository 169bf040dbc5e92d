/*
 * Tests the cart that ShopApplication keeps in SQLite while logged out. Adding DataShop rows
 * merges same-sku entries, DBServer reads them back, and emptying the cart leaves nothing.
 * getShopCartParam builds infoStr and isSelectAll from the rows, with a select or count change
 * applied. setUp puts in three rows, two for shop 12 and one for shop 30, with sku 905 unchecked.
 */
package com.jalrero.hh;

import com.jalrero.hh.util.sqlite.DBServer;
import com.jalrero.hh.util.sqlite.DataShop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The logged-out cart that ShopApplication keeps in SQLite, and the infoStr it prices it with. */
@RunWith(RobolectricTestRunner.class)
public class LocalCartTest {
    private ShopApplication app;

    @Before
    public void setUp() {
        app = (ShopApplication) RuntimeEnvironment.getApplication();
        app.addDataShop(new DataShop("12", "901", 2));
        app.addDataShop(new DataShop("30", "77", 3));
        // The fourth argument sets the check state to 0, while the three-argument rows are stored
        // as checked.
        app.addDataShop(new DataShop("12", "905", 1, 0));
    }

    @Test
    public void sameSkuMergesAndIsReadBackFromTheDatabase() {
        // Adding 3 to sku 901 of shop 12 merges into its row (2 + 3 = 5) and returns the total
        // count, 5 + 3 + 1 = 9.
        assertEquals(9, app.addDataShop(new DataShop("12", "901", 3)));

        DataShop[] stored = new DBServer(app).getDataShopCart();
        assertEquals(3, stored.length);
        assertEquals("901", stored[0].getSkuId());
        assertEquals(5, stored[0].getNumber());
        assertEquals(0, stored[2].getCheckState());

        app.emptyDataShop();
        // An empty cart reads back as null, not as an empty array, and gives no param map.
        assertNull(new DBServer(app).getDataShopCart());
        assertNull(app.getShopCartParam(ShopApplication.ST_NOCHANGE, null, null, 0, null, 0, 0));
    }

    @Test
    public void infoStrGroupsByShopWithTheSelectStates() {
        Map<String, String> kept = app.getShopCartParam(ShopApplication.ST_NOCHANGE, null, null, 0, null, 0, 0);
        // The format is shop id, then "s", then skuId,count,state entries joined by ":", with
        // shops joined by "|"; isSelectAll is "0" because 905 is unchecked.
        assertEquals("12s901,2,1:905,1,0|30s77,3,1", kept.get("infoStr"));
        assertEquals("0", kept.get("isSelectAll"));

        Map<String, String> all = app.getShopCartParam(ShopApplication.ST_SELECT, null, null, 0, null, 0, 0);
        assertEquals("12s901,2,1:905,1,1|30s77,3,1", all.get("infoStr"));
        assertEquals("1", all.get("isSelectAll"));

        Map<String, String> none = app.getShopCartParam(ShopApplication.ST_NO_SELECT, null, null, 0, null, 0, 0);
        assertEquals("12s901,2,0:905,1,0|30s77,3,0", none.get("infoStr"));
        assertEquals("0", none.get("isSelectAll"));

        // Shop 12 with 1 checks all its skus, so every row is checked and isSelectAll turns "1".
        Map<String, String> shop = app.getShopCartParam(ShopApplication.ST_NOCHANGE, null, "12", 1, "", 0, 0);
        assertEquals("12s901,2,1:905,1,1|30s77,3,1", shop.get("infoStr"));
        assertEquals("1", shop.get("isSelectAll"));

        // Sku 77 of shop 30 with 0 unchecks only that row.
        Map<String, String> sku = app.getShopCartParam(ShopApplication.ST_NOCHANGE, null, "30", 0, "77", 0, 0);
        assertEquals("12s901,2,1:905,1,0|30s77,3,0", sku.get("infoStr"));

        // ST_ADD_NUM adds 2 to the count of 77, taking it from 3 to 5, while ST_CHANGE_NUM below
        // sets 905 to 4 instead.
        Map<String, String> add = app.getShopCartParam(ShopApplication.ST_ADD_NUM, null, "30", 0, "77", 0, 2);
        assertEquals("12s901,2,1:905,1,0|30s77,5,1", add.get("infoStr"));

        Map<String, String> change = app.getShopCartParam(ShopApplication.ST_CHANGE_NUM, null, "12", 0, "905", 0, 4);
        assertEquals("12s901,2,1:905,4,0|30s77,3,1", change.get("infoStr"));
    }
}
