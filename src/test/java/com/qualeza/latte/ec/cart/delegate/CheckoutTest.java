/*
 * Checks checkout built from chosen cart lines, the order it submits, and the backend rows that
 * result. Each test resets the backend state and builds an OrderSureDelegate with checkout from a
 * member's token and cart line ids. It reads rows by id with sureRow (995 allowance, 996
 * cross-border ID, 998 coupons, 999 goods), then submits to reach the cashier. Figures are read
 * back from the member's newest order in orders, from the cart through line, and from member rows.
 * settle quiets the harness after every test.
 */
package com.qualeza.latte.ec.cart.delegate;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.qualeza.latte.ec.activity.Walk;
import com.qualeza.latte.ec.cart.adapter.AddressListNAdapter;
import com.qualeza.latte.ec.mine.delegate.AuthDetailCotentDelegate;
import com.qualeza.latte.ui.entiy.CommonOb;
import com.qualeza.latte.ui.recycler.MultipleItemEntity;
import com.tormevel.yrg.AppHarness;
import com.tormevel.yrg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.qualeza.latte.ec.cart.delegate.OrderFlow.assertShows;
import static com.qualeza.latte.ec.cart.delegate.OrderFlow.checkout;
import static com.qualeza.latte.ec.cart.delegate.OrderFlow.orders;
import static com.qualeza.latte.ec.cart.delegate.OrderFlow.sureRow;
import static com.qualeza.latte.ec.cart.delegate.OrderFlow.submit;
import static com.qualeza.latte.ec.cart.delegate.OrderFlow.text;
import static com.tormevel.yrg.AppHarness.agreed;
import static com.tormevel.yrg.AppHarness.backend;
import static com.tormevel.yrg.AppHarness.follow;
import static com.tormevel.yrg.AppHarness.texts;
import static com.tormevel.yrg.AppHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout from the cart's checked lines against the stand-in (member standin-token-1, a store owner). */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    @Before
    public void setUp() {
        // A fresh backend state per test keeps order counts, cart lines and coupon statuses from
        // earlier tests out of the asserts.
        backend().state().reset();
        agreed();
    }

    @After
    public void settle() {
        AppHarness.quiet();
    }

    @Test
    public void checkoutShowsAddressGoodsAndTotalAndSubmitCreatesTheOrder() {
        OrderSureDelegate sure = checkout("standin-token-1", 601);
        assertShows(sure, "浙江省杭州市西湖区西溪街道文三路100号");
        assertShows(sure, "小麦  13800000001");
        assertShows(sure, "每日坚果礼盒 30袋");
        assertShows(sure, "数量:x2");
        assertShows(sure, "¥158.00");      // 2 × 89, less the owner's 2 × 10
        assertEquals("2张可用", text(sureRow(sure, 998), R.id.tvInfo));  // coupons 301 and 304 reach 158

        // Submitting moves to the cashier, which repeats the 158.00 total, and creates the order
        // with status 1 and address 801.
        OrderSuccessDelegate cashier = submit(sure);
        assertShows(cashier, "¥158.00");
        List<JSONObject> mine = orders(10001);
        JSONObject order = mine.get(mine.size() - 1);
        assertEquals(1, order.getIntValue("status"));
        assertEquals(158.0, order.getDoubleValue("actual_fee"), 0.001);
        assertEquals(801, order.getJSONObject("address").getIntValue("id"));
        assertNull("the bought line leaves the cart", line(601));
        assertNotNull("the others stay", line(602));
    }

    @Test
    public void anotherAddressPickedFromTheListGoesWithTheOrder() {
        OrderSureDelegate sure = checkout("standin-token-1", 601);
        // Tapping the address block opens the picker. The row named 王大麦 is found by name, since
        // its position depends on list order.
        sure.findViewById(R.id.layoutAddress).performClick();
        AddressListDelegateV picker = follow(AddressListDelegateV.class, 10);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        waitUntil("the addresses", 10, () -> addressRow(list, "王大麦") >= 0);
        OrderFlow.row(list, addressRow(list, "王大麦")).findViewById(R.id.item_address_content).performClick();
        // Picking a row closes the picker and writes the new name and phone back into the
        // checkout, and submit then sends it as address 802.
        waitUntil("the picked address", 10, () -> picker.isFinishing() && texts(sure).contains("王大麦  13900000002"));
        AppHarness.quiet();
        submit(sure);
        List<JSONObject> mine = orders(10001);
        assertEquals(802, mine.get(mine.size() - 1).getJSONObject("address").getIntValue("id"));
    }

    @Test
    public void aChosenCouponAndARemarkGoWithTheOrder() {
        OrderSureDelegate sure = checkout("standin-token-1", 601);
        sureRow(sure, 998).findViewById(R.id.llyyhj).performClick();
        ChooseFavourableConditionDelege coupons = follow(ChooseFavourableConditionDelege.class, 10);
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // Coupons 301 and 304 both reach 158, so the list is waited on until both are in.
        waitUntil("the usable coupons", 10, () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        AppHarness.quiet();
        OrderFlow.row(list, 0).findViewById(R.id.iconSelect).performClick();  // the larger first: 满60减15
        coupons.findViewById(R.id.tvRight).performClick();
        // Confirming with tvRight closes the list and takes the 15 off the total: 158 − 15 =
        // 143.00.
        waitUntil("the coupon off the total", 10, () -> coupons.isFinishing() && texts(sure).contains("¥143.00"));
        AppHarness.quiet();
        ((EditText) sureRow(sure, 999).findViewById(R.id.edtRemark)).setText("请放门口");
        submit(sure);
        List<JSONObject> mine = orders(10001);
        JSONObject order = mine.get(mine.size() - 1);
        assertEquals(15.0, order.getDoubleValue("coupon_fee"), 0.001);
        assertEquals(143.0, order.getDoubleValue("actual_fee"), 0.001);
        assertEquals("请放门口", order.getString("remark"));
        // The member_coupons row with id 2 turns to status 1 once the order has taken it.
        assertEquals("the coupon is used up", 1, OrderFlow.first("member_coupons", c -> c.getIntValue("id") == 2).getIntValue("status"));
    }

    @Test
    public void freightComesOnGoodsUnderItsFreeShippingLine() {
        OrderSureDelegate sure = checkout("standin-token-1", 602);  // coffee: 59 for an owner, free from 99
        assertShows(sure, "¥67.00");
        submit(sure);
        List<JSONObject> mine = orders(10001);
        JSONObject order = mine.get(mine.size() - 1);
        // Coffee at 59 is under its 99 free-shipping line, so 8 freight is added: 59 + 8 = 67.
        assertEquals(8.0, order.getDoubleValue("freight_fee"), 0.001);
        assertEquals(67.0, order.getDoubleValue("actual_fee"), 0.001);

        backend().state().reset();
        OrderSureDelegate both = checkout("standin-token-1", 601, 602);  // 158 + 59, coffee's freight still its own
        // With both lines, 158 for the nuts carries no freight, plus 59 + 8 for the coffee, gives
        // 225.00.
        assertShows(both, "¥225.00");
    }

    @Test
    public void withoutAnAddressTheOrderIsRefused() {
        OrderSureDelegate sure = checkout("standin-token-0", 606);  // member 10000 has no address
        // With no address the address block is hidden, and submit is refused locally with a toast.
        assertEquals(View.GONE, sure.findViewById(R.id.layoutAddress).getVisibility());
        int before = orders(10000).size();
        sure.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        AppHarness.quiet();
        // The order count and the single cart line of member 10000 are unchanged, so no order was
        // created.
        assertEquals(before, orders(10000).size());
        assertEquals(1, backend().state().cartOf(10000).size());
    }

    @Test
    public void aCrossBorderOrderWithoutAnIdIsRefused() {
        backend().state().data().getJSONArray("carts").add(JSONObject.parseObject(  // cross-border goods; 10002 has no ID record
                "{\"id\":607,\"member_id\":10002,\"goods_id\":1013,\"sku_id\":50131,\"nums\":1,\"is_can_wholesale\":0}"));
        OrderSureDelegate sure = checkout("standin-token-2", 607);
        assertShows(sure, "订单含跨境商品，需提供收货人实名信息");
        sure.findViewById(R.id.tvSubmit).performClick();
        // Submit raises a dialog asking for the consignee's real name and ID card instead of
        // creating the order.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("当前订单存在跨境商品，需要填写收货人真实姓名和身份证"));
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHarness.quiet();
        assertTrue(orders(10002).stream().noneMatch(o -> o.getLongValue("id") > 7100));
        assertEquals(2, backend().state().cartOf(10002).size());
    }

    @Test
    public void aCrossBorderIdChosenFromTheListGoesWithTheOrder() {
        Walk.change(() -> {  // 10002's address 阿青 matches no ID record, so none is filled in at first
            backend().state().data().getJSONArray("carts").add(JSONObject.parseObject(
                    "{\"id\":607,\"member_id\":10002,\"goods_id\":1013,\"sku_id\":50131,\"nums\":1,\"is_can_wholesale\":0}"));
            backend().state().data().getJSONArray("cross_borders").add(JSONObject.parseObject(
                    "{\"id\":951,\"member_id\":10002,\"real_name\":\"林小雨\",\"id_card\":\"440305199202022345\"}"));
        });
        OrderSureDelegate sure = checkout("standin-token-2", 607);
        // Tapping the row opens a pop-up that lists 10002's ID records, with record 951 (added
        // above) first.
        assertEquals("请添加实名信息", text(sureRow(sure, 996), R.id.item_shop_order_cross_desc));
        sureRow(sure, 996).findViewById(R.id.item_shop_order_cross_cly).performClick();
        Walk.settle("the ID records", 10, () -> OrderFlow.popUp("林小雨") != null);
        AppHarness.quiet();
        RecyclerView ids = (RecyclerView) OrderFlow.viewWithId(OrderFlow.popUp("林小雨"), R.id.pop_cross_list);
        ids.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing a row closes the pop-up and shows the name with the ID number masked to its
        // first four and last four digits.
        Walk.settle("the chosen ID", 10, () -> OrderFlow.popUp("林小雨") == null
                && text(sureRow(sure, 996), R.id.item_shop_order_cross_desc).equals("林小雨   4403**********2345"));
        AppHarness.quiet();
        submit(sure);
        List<JSONObject> mine = orders(10002);
        // The chosen record's id, 951, is what the order carries as cross_border_id.
        assertEquals(951, mine.get(mine.size() - 1).getLongValue("cross_border_id"));
    }

    @Test
    public void theAllowancePaysWhatItCoversUnlessTurnedOff() {
        // Gives the member a 20.00 allowance, which covers 20 of the 158 total.
        Walk.change(() -> Walk.member("standin-token-1").put("subsidy_balance", 20.0));
        OrderSureDelegate sure = checkout("standin-token-1", 601);
        View row = sureRow(sure, 995);
        // The deduction offered equals the whole 20.00 balance here, since the total is larger.
        assertEquals("本单可抵扣 ¥20.00", text(row, R.id.tvInfo));
        assertEquals("津贴余额 ¥20.00", text(row, R.id.tvBalance));
        row.findViewById(R.id.iconViewSubsidy).performClick();  // turned off: the order pays in full
        AppHarness.quiet();
        submit(sure);
        List<JSONObject> mine = orders(10001);
        // With the allowance off, the order pays the full 158.00 and the allowance balance stays
        // at 20.00.
        assertEquals(158.0, mine.get(mine.size() - 1).getDoubleValue("actual_fee"), 0.001);
        assertEquals(20.0, Walk.member("standin-token-1").getDoubleValue("subsidy_balance"), 0.001);

        OrderSuccessDelegate cashier = submit(checkout("standin-token-1", 602));  // on by default: 67 less 20
        assertShows(cashier, "¥47.00");
        mine = orders(10001);
        // A fresh checkout has the allowance on again: subsidy_money 20 is taken, 67 − 20 = 47.00
        // is left to pay, and the balance drops to 0.
        assertEquals(20.0, mine.get(mine.size() - 1).getDoubleValue("subsidy_money"), 0.001);
        assertEquals(47.0, mine.get(mine.size() - 1).getDoubleValue("actual_fee"), 0.001);
        assertEquals(0.0, Walk.member("standin-token-1").getDoubleValue("subsidy_balance"), 0.001);
    }

    @Test
    public void theReturnNoteOpensThePurchaseNotes() {
        OrderSureDelegate sure = checkout("standin-token-1", 601);
        View goods = sureRow(sure, 999);
        // The goods row carries a return-subsidy note that also serves as the link to the purchase
        // notes.
        assertEquals("退货最高享受12元补贴", text(goods, R.id.tvInfo_save_tip));
        goods.findViewById(R.id.tvInfo_save_tip).performClick();
        AuthDetailCotentDelegate notes = follow(AuthDetailCotentDelegate.class, 10);
        WebView web = notes.findViewById(R.id.webView);
        // The notes page loads its text as HTML into a WebView. The wait checks both the title and
        // the last loaded data for the rule text.
        waitUntil("the purchase notes", 10, () -> texts(notes).contains("购买须知")
                && shadowOf(web).getLastLoadDataWithBaseURL() != null
                && shadowOf(web).getLastLoadDataWithBaseURL().data.contains("下单即视为同意平台交易规则"));
    }

    /** The position of the picker's address with this name, or -1. */
    private static int addressRow(RecyclerView list, String name) {
        // A missing adapter means the list has not loaded yet, which gives an empty list and so
        // -1.
        List<MultipleItemEntity> data = list.getAdapter() == null ? List.of() : ((AddressListNAdapter) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // Rows match on the NAME field of each item, so two addresses with the same name
            // return the first.
            if (name.equals(data.get(i).getField(CommonOb.AddressListFields.NAME))) return i;
        }
        return -1;
    }

    private static JSONObject line(long cartId) {
        // Looks only in member 10001's cart and returns null when no line has this id, as after a
        // line is bought.
        for (JSONObject l : backend().state().cartOf(10001)) {
            if (l.getLongValue("id") == cartId) return l;
        }
        return null;
    }
}
