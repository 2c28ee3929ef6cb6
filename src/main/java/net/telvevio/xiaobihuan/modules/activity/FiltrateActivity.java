/*
 * Lets the user pick a time range for a filter and returns the choice to the caller. On start it
 * reads the current FiltrateType from the "selectedText" extra and colours that button red. A tap
 * on any of the five range buttons turns all of them white, then turns the tapped one red. It then
 * puts the matching FiltrateType under "TYPE", sets RESULT_OK and finishes. A tap on the outside
 * view finishes with the theme's close animations and sets no result, so the caller receives the
 * platform default RESULT_CANCELED.
 */
package net.telvevio.xiaobihuan.modules.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import net.telvevio.xiaobihuan.R;
import net.telvevio.xiaobihuan.modules.BaseActivity;
import net.telvevio.xiaobihuan.modules.returngoods.FiltrateType;

public class FiltrateActivity extends BaseActivity {

    @BindView(R.id.btn_week)
    Button btnWeek;
    @BindView(R.id.btn_month)
    Button btnMonth;
    @BindView(R.id.btn_three_month)
    Button btnThreeMonth;
    @BindView(R.id.btn_year)
    Button btnYear;
    @BindView(R.id.btn_all)
    Button btnAll;
    @BindView(R.id.outside_view)
    View outsideView;

    /**
     * Close-animation resource ids read from the theme's window animation style; each is 0 if the
     * style lacks it.
     */
    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;

    /**
     * Found by id in initView, where it gets the outside-tap listener; the binding class assigns
     * outsideView to the same view but attaches no listener to it.
     */
    private View outSideView;

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_filtrate);
        ButterKnife.bind(this);

        // Resolves the window animation style first, then reads the two close animations from it,
        // recycling each TypedArray.
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int windowAnimationStyleResId = a.getResourceId(0, 0);
        a.recycle();
        a = getTheme().obtainStyledAttributes(windowAnimationStyleResId,
                new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        activityCloseEnterAnimation = a.getResourceId(0, 0);
        activityCloseExitAnimation = a.getResourceId(1, 0);
        a.recycle();

        outSideView = findViewById(R.id.outside_view);
        outSideView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
                overridePendingTransition(activityCloseEnterAnimation,activityCloseExitAnimation);
            }
        });

        Intent intent = getIntent();
        // The caller must pass this extra: a switch on a null enum throws NullPointerException, so
        // a missing or mistyped extra makes initView fail.
        FiltrateType text = (FiltrateType) intent.getSerializableExtra("selectedText");

        // Only the highlight is restored here; no result is set until the user taps a range
        // button.
        switch (text) {
            case WEEK:
                btnWeek.setTextColor(Color.RED);
                break;
            case MONTH:
                btnMonth.setTextColor(Color.RED);
                break;
            case THREEMONTH:
                btnThreeMonth.setTextColor(Color.RED);
                break;
            case YEAR:
                btnYear.setTextColor(Color.RED);
                break;
            case ALL:
                btnAll.setTextColor(Color.RED);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so views are bound only once that call returns.
        ButterKnife.bind(this);
    }

    /**
     * Every button first resets to white, so one button ends up red at most. Example: tapping
     * btn_month turns all five white, turns btnMonth red, puts FiltrateType.MONTH under "TYPE"
     * with RESULT_OK, and finishes.
     */
    @OnClick({R.id.btn_week, R.id.btn_month, R.id.btn_three_month, R.id.btn_year, R.id.btn_all})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        btnWeek.setTextColor(Color.WHITE);
        btnMonth.setTextColor(Color.WHITE);
        btnThreeMonth.setTextColor(Color.WHITE);
        btnYear.setTextColor(Color.WHITE);
        btnAll.setTextColor(Color.WHITE);
        switch (view.getId()) {
            case R.id.btn_week:
                btnWeek.setTextColor(Color.RED);
                intent.putExtra("TYPE", FiltrateType.WEEK);
                setResult(RESULT_OK, intent);
                break;
            case R.id.btn_month:
                btnMonth.setTextColor(Color.RED);
                intent.putExtra("TYPE", FiltrateType.MONTH);
                setResult(RESULT_OK, intent);

                break;
            case R.id.btn_three_month:
                btnThreeMonth.setTextColor(Color.RED);
                intent.putExtra("TYPE", FiltrateType.THREEMONTH);
                setResult(RESULT_OK, intent);
                break;
            case R.id.btn_year:
                btnYear.setTextColor(Color.RED);
                intent.putExtra("TYPE", FiltrateType.YEAR);
                setResult(RESULT_OK, intent);
                break;
            case R.id.btn_all:
                btnAll.setTextColor(Color.RED);
                intent.putExtra("TYPE", FiltrateType.ALL);
                setResult(RESULT_OK, intent);
                break;
            // An unknown id sets no result, but the activity still finishes below.
            default:
                break;
        }
        // Finishes on every path, so the red highlight is visible only until the screen closes.
        finish();
    }
}
