/*
 * A white horizontal bar of up to four operation slots, each an icon with a label, built from an
 * inflated layout. The number of visible slots comes from the int constructor or the XML
 * attribute, and setupLayout hides the slots above it after initViews has found them. Every slot
 * forwards its click to onClick, which calls the matching OperationListener method by view id;
 * icons and labels are filled in later through the four setters.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.DisplayUtil;

public class CngOperationView extends LinearLayout implements View.OnClickListener {
    private Context context;
    private LinearLayout operation1Layout;
    private LinearLayout operation2Layout;
    private LinearLayout operation3Layout;
    private LinearLayout operation4Layout;

    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;
    private ImageView icon4;
    private TextView label1;
    private TextView label2;
    private TextView label3;
    private TextView label4;

    private OperationListener listener;
    /**
     * Number of slots shown from the left; values 1 to 4 hide the rest, and any other value leaves
     * all four visible.
     */
    private int visibleCount = 4;


    /**
     * initViews(null) skips the attribute read, so the given count is not overridden.
     */
    public CngOperationView(Context context, int count) {
        super(context);
        this.context = context;
        visibleCount = count;
        initViews(null);
        setupLayout();
    }

    public CngOperationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // initViews must run before setupLayout, because setupLayout hides the slot layouts that
        // initViews looks up.
        initViews(attrs);
        setupLayout();
    }

    public CngOperationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(attrs);
        setupLayout();
    }

    public void setOnOperationClickListener(OperationListener listener) {
        this.listener = listener;
    }

    private void setupLayout() {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundColor(Color.WHITE);
        // The dp sizes are converted to pixels for this screen, giving 15 dp top and bottom and 10
        // dp left and right.
        int vertical = (int) DisplayUtil.dpToPx(context, 15.0F);
        int horizontal = (int) DisplayUtil.dpToPx(context, 10.0F);
        setPadding(horizontal, vertical, horizontal, vertical);
        setOrientation(HORIZONTAL);
        // Example: a count of 2 hides slots 3 and 4; GONE slots take no width and cannot be
        // clicked.
        switch (visibleCount) {
            case 1:
                operation2Layout.setVisibility(GONE);
                operation3Layout.setVisibility(GONE);
                operation4Layout.setVisibility(GONE);
                break;
            case 2:
                operation3Layout.setVisibility(GONE);
                operation4Layout.setVisibility(GONE);
                break;
            case 3:
                operation4Layout.setVisibility(GONE);
                break;
            case 4:

                break;
        }
    }

    private void initViews(AttributeSet attrs) {

        if (attrs != null) {
            // index 0 holds the number of visible operations
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.CngOperationView, 0, 0);
            if (arr.hasValue(0)) {
                // Without the attribute the earlier count stays, which for the XML constructors is
                // the field's 4.
                visibleCount = arr.getInt(0, 4);
            }
            arr.recycle();
        }

        // Inflates into this layout, so the slots become children of the bar and the lookups below
        // search them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_cng_operation, this);
        operation1Layout = (LinearLayout) view.findViewById(R.id.linearlayout_oper1);
        // All four slot layouts share this view as their listener, and onClick tells them apart by
        // id.
        operation1Layout.setOnClickListener(this);
        operation2Layout = (LinearLayout) view.findViewById(R.id.linearlayout_oper2);
        operation2Layout.setOnClickListener(this);
        operation3Layout = (LinearLayout) view.findViewById(R.id.linearlayout_oper3);
        operation3Layout.setOnClickListener(this);
        operation4Layout = (LinearLayout) view.findViewById(R.id.linearlayout_oper4);
        operation4Layout.setOnClickListener(this);

        icon1 = (ImageView) view.findViewById(R.id.imageview_oper1);
        icon2 = (ImageView) view.findViewById(R.id.imageview_oper2);
        icon3 = (ImageView) view.findViewById(R.id.imageview_oper3);
        icon4 = (ImageView) view.findViewById(R.id.imageview_oper4);

        label1 = (TextView) view.findViewById(R.id.textview_oper1);
        label2 = (TextView) view.findViewById(R.id.textview_oper2);
        label3 = (TextView) view.findViewById(R.id.textview_oper3);
        label4 = (TextView) view.findViewById(R.id.textview_oper4);

    }

    @Override
    public void onClick(View v) {
        if (listener == null) throw new RuntimeException("operation listener \u5fc5\u987b\u8bbe\u7f6e");
        // setOnOperationClickListener must be called before the first click, because a missing
        // listener throws here.
        switch (v.getId()) {
            // Clicks on views other than the four slot layouts match no case and are ignored.
            case R.id.linearlayout_oper1:
                listener.onOperation1Click();
                break;
            case R.id.linearlayout_oper2:
                listener.onOperation2Click();
                break;
            case R.id.linearlayout_oper3:
                listener.onOperation3Click();
                break;
            case R.id.linearlayout_oper4:
                listener.onOperation4Click();
                break;
        }
    }

    /**
     * Sets slot 1's icon from a drawable resource id and its label text; the slot's visibility is
     * not changed.
     */
    public void setOperation1(int icon, String text) {
        this.icon1.setImageResource(icon);
        this.label1.setText(text);
    }

    public void setOperation2(int icon, String text) {
        this.icon2.setImageResource(icon);
        this.label2.setText(text);
    }

    public void setOperation3(int icon, String text) {
        this.icon3.setImageResource(icon);
        this.label3.setText(text);
    }

    public void setOperation4(int icon, String text) {
        this.icon4.setImageResource(icon);
        this.label4.setText(text);
    }

    /**
     * One method per slot, called on each click of that slot whether or not an icon or label was
     * set.
     */
    public interface OperationListener {
        public void onOperation1Click();

        public void onOperation2Click();

        public void onOperation3Click();

        public void onOperation4Click();
    }
}
