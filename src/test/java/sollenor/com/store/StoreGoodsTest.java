/*
 * Tests publishing and editing goods from the store owner's and the supplier's screens, checked
 * against the backend's goods and gys_goods rows. Forms are filled by hint through StoreTestBase,
 * and the category is chosen by posting the EventBus event that the category screen sends.
 * Pictures come from the album helper. Edit tests change one spec row's price through its field
 * and focus listener, publish, and read the stored prices and SKUs. Pauses of about half a second
 * let a form read its rows, or a row finish its animation, before fields are looked up.
 */
package sollenor.com.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.List;

import sollenor.com.R;
import sollenor.com.domain.Common;
import sollenor.com.domain.MessageEven;
import sollenor.com.fragment.supplier.SupplierGoodInfoFragment2;
import sollenor.com.second.shop.activity.ShopGoodsDetailActivity;
import sollenor.com.store.RefreshRepublishActivity;
import sollenor.com.store.RefreshSupplierRepublishActivity;
import sollenor.com.store.RepublishActivity;
import sollenor.com.store.StoreGoodMangerActivity;
import sollenor.com.store.SupplierGoodMangerActivity;
import sollenor.com.store.SupplierRepublishActivity;

/** Publishing goods from the store and seeing them in the shop. */
public class StoreGoodsTest extends StoreTestBase {

    /** The publishing form, loaded (it reads its rows after a pause). */
    private RepublishActivity form() {
        // Pauses 600 ms before waiting for the name row, since the form fills in its rows after a
        // delay.
        RepublishActivity a = open(RepublishActivity.class, intent(RepublishActivity.class));
        pause(600);
        waitShows(root(a), "商品名称");
        return a;
    }

    /** Adds a main picture through the camera/album sheet of the picture grid. */
    private void addPicture(RepublishActivity a) throws Exception {
        View root = root(a);
        layout(root);
        // Clicks the first shown picture grid cell and picks one album picture from the sheet it
        // opens.
        find(root, View.class, v -> v.getId() == R.id.iv_grid_image && v.isShown()).get(0).performClick();
        pickFromAlbum(a, 1);
    }

    /** Types a new price into the price field of the n-th spec combination of an edit form and leaves it. */
    private static void specPrice(android.app.Activity a, int n, String price) {
        layout(root(a));
        // n counts the shown price fields in layout order, so it selects the spec row. Calling the
        // field's focus listener with false acts as the user leaving the field; a field with no
        // listener would throw a NullPointerException here.
        EditText e = find(root(a), EditText.class, x -> x.getId() == R.id.ed_productprice && x.isShown()).get(n);
        e.setText(price);
        e.getOnFocusChangeListener().onFocusChange(e, false);
    }

    /** Adds a main picture to an edit form (its goods had none). */
    private static void picture(android.app.Activity a) throws Exception {
        // Unlike addPicture, this does no layout pass of its own, so it relies on the form having
        // been laid out already.
        find(root(a), View.class, v -> v.getId() == R.id.iv_grid_image && v.isShown()).get(0).performClick();
        pickFromAlbum(a, 1);
    }

    /** Chooses the goods category, as the category screen does when a category is picked. */
    private static void chooseCategory(int id, String name) {
        Common c = new Common();
        c.setId((long) id);
        c.setName(name);
        // Posts a MessageEven tagged "Good" carrying a Common with this id and name on EventBus's
        // default bus, which the open form takes as the chosen category.
        EventBus.getDefault().post(new MessageEven("Good", c));
    }

    @Test
    public void publishedGoodsShowInTheShop() throws Exception {
        logIn(OWNER);
        RepublishActivity a = form();
        View root = root(a);
        fill(root, "请输入商品名称", "手工饼干");
        fill(root, "如：件、盒", "盒");
        chooseCategory(21, "零食");
        fill(root, "请输入市场价", "30");
        fill(root, "请输入价格", "25.5");
        fill(root, "请输入库存", "40");
        addPicture(a);
        // Publishing writes one goods row for shop 1 with status 1, the typed 25.5 stored as
        // 25.50, stock 40, unit 盒, and a thumb under the backend's uploads URL.
        clickText(root, "发布");
        waitFor(a::isFinishing);

        List<JSONObject> mine = backend.store.where("goods", g -> "手工饼干".equals(g.getString("title")));
        assertEquals(1, mine.size());
        JSONObject g = mine.get(0);
        assertEquals(1, g.getIntValue("shop_id"));
        assertEquals(1, g.getIntValue("status"));
        assertEquals("25.50", g.getString("productprice"));
        assertEquals(40, g.getIntValue("stock"));
        assertEquals("盒", g.getString("unit"));
        assertTrue(g.getString("thumb").startsWith(backend.url() + "uploads/"));

        // a buyer sees it in the shop
        logIn(BUYER);
        // The buyer opens the shop detail by the stored id and sees the title.
        ShopGoodsDetailActivity d = open(ShopGoodsDetailActivity.class, intent(ShopGoodsDetailActivity.class).putExtra("id", g.getString("id")));
        waitShows(root(d), "手工饼干");
    }

    @Test
    public void publishingWithARequiredFieldEmptyIsRefused() throws Exception {
        logIn(OWNER);
        RepublishActivity a = form();
        View root = root(a);
        addPicture(a);
        fill(root, "请输入商品名称", "手工饼干");
        chooseCategory(21, "零食");
        fill(root, "请输入价格", "25.5");
        // stock left empty
        clickText(root, "发布");
        waitToast("请输入库存");
        assertTrue(backend.store.where("goods", g -> "手工饼干".equals(g.getString("title"))).isEmpty());
    }

    @Test
    public void supplierPublishesGoods() throws Exception {
        logIn(OWNER);
        // the supplier's on-shelf list is empty: its own button opens the publishing screen
        SupplierGoodMangerActivity first = open(SupplierGoodMangerActivity.class, intent(SupplierGoodMangerActivity.class));
        View onShelf = root(first).findViewById(R.id.vp_content);
        waitShows(onShelf, "暂无商品");
        // tv_next inside the empty on-shelf page opens SupplierRepublishActivity.
        find(onShelf, View.class, v -> v.getId() == R.id.tv_next && v.isShown()).get(0).performClick();
        SupplierRepublishActivity a = next(first, SupplierRepublishActivity.class);
        pause(600);
        View root = root(a);
        waitShows(root, "商品名称");
        fill(root, "请输入商品名称", "整箱矿泉水");
        chooseCategory(22, "饮品");
        pause(500); // the row's change animation
        fill(root, "请输入价格", "18");
        fill(root, "请输入库存", "200");
        layout(root);
        find(root, View.class, v -> v.getId() == R.id.iv_grid_image && v.isShown()).get(0).performClick();
        pickFromAlbum(a, 1);
        clickText(root, "发布");
        waitFor(a::isFinishing);
        // Supplier goods are stored in gys_goods, not goods, with the price as purchaseprice 18.00
        // and status 0, off the shelf.
        JSONObject g = backend.store.where("gys_goods", x -> "整箱矿泉水".equals(x.getString("title"))).get(0);
        assertEquals("18.00", g.getString("purchaseprice"));
        assertEquals(0, g.getIntValue("status"));

        // the goods manager lists it under "未上架"
        SupplierGoodMangerActivity m = open(SupplierGoodMangerActivity.class, intent(SupplierGoodMangerActivity.class));
        clickText(root(m), "未上架");
        waitShows(root(m), "整箱矿泉水");
        // The seeded 散装坚果 is listed next to it, so the search below can be seen to drop it.
        waitShows(root(m), "散装坚果");

        // searching keeps the goods whose name has the words (once the lists' refresh headers have closed)
        settled(root(m));
        EditText search = root(m).findViewById(R.id.ed_content);
        search.setText("矿泉水");
        // The search runs on the IME search action, not on typing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> !shows(root(m), "散装坚果"));
        assertTrue(shows(root(m), "整箱矿泉水"));
    }

    @Test
    public void supplierTakesGoodsOffTheShelfAndDeletesThem() {
        logIn(OWNER);
        JSONObject g = row("gys_goods", 1);
        // Seeded supplier row 1 is put on the shelf first so that its row offers 下架.
        g.put("status", 1);
        SupplierGoodMangerActivity m = open(SupplierGoodMangerActivity.class, intent(SupplierGoodMangerActivity.class));
        clickInRow(root(m), "散装坚果", "下架");
        clickInDialog("确定");
        // Taking it off the shelf sets status 0; deleting it from the 未上架 tab then leaves
        // gys_goods empty.
        waitFor(() -> g.getIntValue("status") == 0);
        settled(root(m));
        clickText(root(m), "未上架");
        clickInRow(root(m), "散装坚果", "删除");
        clickInDialog("确定");
        waitFor(() -> backend.store.table("gys_goods").isEmpty());

        // the emptied "未上架" list's own button opens the supplier's publishing screen
        View unlisted = m.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SupplierGoodInfoFragment2).findFirst().get().getView();
        waitShows(unlisted, "暂无商品");
        unlisted.findViewById(R.id.tv_next).performClick();
        next(m, SupplierRepublishActivity.class);
    }

    @Test
    public void ownerEditsTheSpecPricesOfGoodsInTheWarehouseAndPublishesThem() throws Exception {
        logIn(OWNER);
        StoreGoodMangerActivity m = open(StoreGoodMangerActivity.class, intent(StoreGoodMangerActivity.class));
        clickText(root(m), "仓库中");
        // Warehouse goods 201 has at least two spec rows; row 1 is 辣味, priced 12.00.
        clickInRow(root(m), "手工辣条", "编辑");
        RefreshRepublishActivity e = next(m, RefreshRepublishActivity.class);
        pause(600);
        waitShows(root(e), "辣味");
        picture(e);
        // a price of 0 is refused, and the goods stay as they were
        specPrice(e, 1, "0");
        clickText(root(e), "发布");
        waitToast("金额必须大于0");
        // After the refusal, the stored spec price is still 12.00 and thumbs is still empty, so
        // the picture added before was not saved either.
        assertEquals("12.00", row("goods", 201).getJSONArray("spec_items").getJSONObject(1).getString("productprice"));
        assertTrue(row("goods", 201).getJSONArray("thumbs").isEmpty());
        // Keeps the second publish tap more than a second after the first.
        sleep(1100);
        specPrice(e, 1, "8.5");
        clickText(root(e), "发布");
        waitFor(e::isFinishing);

        // The saved goods are on sale (status 1) and productprice reads 8.50. SKU 1 keeps its suk
        // and unique and gets price 8.50, and description is stored as an empty string.
        JSONObject g = row("goods", 201);
        assertEquals(1, g.getIntValue("status"));
        assertEquals("8.50", g.getString("productprice"));
        assertEquals("", g.getString("description"));
        JSONObject sku = g.getJSONArray("skus").getJSONObject(1);
        assertEquals("辣味", sku.getString("suk"));
        assertEquals("8.50", sku.getString("price"));
        assertEquals("s201b", sku.getString("unique"));
    }

    @Test
    public void supplierEditsTheSpecPricesOfItsGoods() throws Exception {
        logIn(OWNER);
        SupplierGoodMangerActivity m = open(SupplierGoodMangerActivity.class, intent(SupplierGoodMangerActivity.class));
        clickText(root(m), "未上架");
        clickInRow(root(m), "散装坚果", "编辑");
        RefreshSupplierRepublishActivity e = next(m, RefreshSupplierRepublishActivity.class);
        pause(600);
        // 1000g names a spec of seeded supplier goods 1. Setting spec 0 to 19 gives both that
        // spec's and the goods' purchaseprice 19.00, while spec 1 keeps its productssn JG1000 and
        // the goods stay off the shelf.
        waitShows(root(e), "1000g");
        specPrice(e, 0, "19");
        picture(e);
        clickText(root(e), "发布");
        waitFor(e::isFinishing);

        JSONObject g = backend.store.find("gys_goods", 1);
        assertEquals("19.00", g.getString("purchaseprice"));
        assertEquals("19.00", g.getJSONArray("spec_items").getJSONObject(0).getString("purchaseprice"));
        assertEquals("JG1000", g.getJSONArray("spec_items").getJSONObject(1).getString("productssn"));
        assertEquals(0, g.getIntValue("status"));
    }
}
