/*
 * Lets the user choose whether an item needs an invoice, then hands that choice back to the
 * caller. initEventAndData reads the extras "taxes", "position" and "isNeedInvoice", checks the
 * matching radio button and builds the label of the no-invoice option. The done menu action reads
 * the checked button and returns "position" and "isNeedInvoice" with RESULT_OK before finishing.
 */
package net.telvevio.xiaobihuan.modules.invoice.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.common.utils.string.StringUtils;
import net.telvevio.xiaobihuan.modules.BaseActivityByGushi;

/**
 * 发票信息页面
 */
public class InvoiceInformationActivity extends BaseActivityByGushi {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.needInvoiceRb)
    RadioButton needInvoiceRb;
    @BindView(R.id.noNeedInvoiceRb)
    RadioButton noNeedInvoiceRb;
    @BindView(R.id.mainRg)
    RadioGroup mainRg;

    /**
     * Starts true and is overwritten from the "isNeedInvoice" extra, which also defaults to true
     * when absent.
     */
    boolean isNeedInvoice = true;
    /**
     * Echoed back unchanged in the result so the caller can tell which entry the choice belongs
     * to; it is -1 when the extra is missing.
     */
    int position;

    @Override
    protected int getLayout() {
        return R.layout.activity_invoice_information;
    }

    @Override
    protected void initEventAndData() {
        setToolBar(toolbar, "发票信息");

        String mTaxes = getIntent().getStringExtra("taxes");
        position = getIntent().getIntExtra("position",-1);

        isNeedInvoice = getIntent().getBooleanExtra("isNeedInvoice",true);

        if(isNeedInvoice){
            needInvoiceRb.setChecked(true);
        }else {
            noNeedInvoiceRb.setChecked(true);
        }

        StringBuilder sb = new StringBuilder("不开发票");
        // Double.valueOf throws NumberFormatException for non-numeric text. The rate is multiplied
        // by 100 and cut to an int, so "0.5" appends "（税点50％）".
        if (!StringUtils.isEmpty(mTaxes)) {
            sb.append("（税点" + (int) (Double.valueOf(mTaxes) * 100) + "％）");
        }

        // The hint starts at this index. It is 4 with no tax part, or 11 when "（税点50％）" was added;
        // in that case the spans cover 11 to 25, the 14-character hint.
        int start = sb.length();
        sb.append("      订单金额扣除税金");

        // 提示文字缩小并置灰
        SpannableStringBuilder ssb = new SpannableStringBuilder(sb);
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.7f);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.GRAY);
        // Exclusive-exclusive bounds keep text inserted later at either edge outside the grey,
        // 70%-size styling.
        ssb.setSpan(foregroundColorSpan, start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(sizeSpan, start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        noNeedInvoiceRb.setText(ssb);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_activity_invoice_information, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_done) {
            // This is -1 when nothing is checked; then neither branch matches and isNeedInvoice
            // keeps the value read from the intent.
            int radioButtonId = mainRg.getCheckedRadioButtonId();

            if(needInvoiceRb.getId() == radioButtonId){

                isNeedInvoice = true;

            } else if(noNeedInvoiceRb.getId() == radioButtonId){

                isNeedInvoice = false;
            }

            Intent intent = new Intent();
            intent.putExtra("position",position);
            intent.putExtra("isNeedInvoice",isNeedInvoice);
            // The result has to be set before finish() so that the caller's onActivityResult
            // receives it.
            setResult(RESULT_OK,intent);
            finish();

            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }

        // Other items fall through to the base class, and whether it handled them is passed to
        // VdsAgent and returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
