/*
 * One intro row built entirely from constructor arguments: an icon resource, a label, the content
 * text and a flag that shows or hides the "more" image. If the label contains "电话", the content
 * goes into the plain tel TextView with noUnderlineSpan over all of it; otherwise it goes into the
 * MTextView in a fixed colour. Exactly one of the two content views ends up visible. There is no
 * AttributeSet constructor, so the row is created in code only.
 */
package com.drarinix.zhangtu.view.scenicdetail;

import android.content.Context;
import android.text.Spannable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.NoUnderlineSpan;
import com.drarinix.zhangtu.view.MTextView;

public class ScenicDetailIntroItemView extends LinearLayout {


    @BindView(R.id.imageview_more)
    ImageView imageview_more;
    @BindView(R.id.textview_desc_content)
    MTextView textview_desc_content;
    @BindView(R.id.textview_desc_tel)
    TextView textview_desc_tel;
    @BindView(R.id.imageview_logo)
    ImageView imageview_logo;
    @BindView(R.id.textview_desc)
    TextView textview_desc;
    /**
     * Created in initView and applied once to the tel text.
     */
    private NoUnderlineSpan noUnderlineSpan ;

    private Context context;

    /**
     * desc must not be null, because initView calls contains on it.
     */
    public ScenicDetailIntroItemView(Context context, int logo, String desc,String content, boolean more) {
        super(context);
        this.context = context;
        initView(logo, desc, content, more);
        init();
    }

    private void init() {
    }

    private void initView(int logo, String desc, String content, boolean more) {

        noUnderlineSpan = new NoUnderlineSpan();

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_scenicdetail_intro_item, this);

        ButterKnife.bind(view);


        imageview_logo.setImageResource(logo);
        textview_desc.setText(desc);

        //电话
        if(desc.contains("电话")){
            textview_desc_tel.setText(content);

            Spannable spanText = (Spannable)textview_desc_tel.getText();
            // The span runs from 0 to the full length; with INCLUSIVE_EXCLUSIVE, text inserted at
            // the start is also covered, but text appended at the end is not.
            spanText.setSpan(noUnderlineSpan ,0, spanText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            textview_desc_content.setVisibility(View.GONE);
            textview_desc_tel.setVisibility(View.VISIBLE);

        }else{
            // The MTextView receives its text through setMText rather than setText.
            textview_desc_content.setMText(content);
            textview_desc_content.setTextColor(context.getResources().getColor(R.color.color_text_626363));
            textview_desc_tel.setVisibility(View.GONE);
            textview_desc_content.setVisibility(View.VISIBLE);
        }

        // more decides whether the imageview_more icon is shown.
        if (more) {
            imageview_more.setVisibility(View.VISIBLE);
        } else {
            imageview_more.setVisibility(View.GONE);
        }

    }
}
