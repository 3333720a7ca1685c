/*
 * Builds a custom title bar. It inflates R.layout.layout_titlebar into itself and drives a left
 * image menu, a left text menu, a centre area and a right slot. The centre area shows either a
 * title and subtitle or a CngSmartTabLayout, and the right slot shows either an image or a text.
 * Each constructor calls initViews before applyAttributes, because applyAttributes reads and
 * changes the view fields that initViews looks up. After that, the public setters change the same
 * views at run time and make a container visible when they fill it. The listener setters attach
 * clicks to the containers, not to the inner image or text views.
 */
package com.drarinix.zhangtu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.utils.DisplayUtil;

public class CngToolBar extends Toolbar {

    /**
     * Kept for DisplayUtil.dpToPx in setSubTitle and setSubTitleBack.
     */
    private Context context;

    private RelativeLayout leftMenuLayout;

    private ImageView leftMenuImage;

    private RelativeLayout rightMenuLayout;

    private ImageView rightMenuImage;

    private TextView rightText;


    private TextView titleView;
    private TextView subTitleView;

    private LinearLayout titleLayout;

    private RelativeLayout leftTextLayout;
    private TextView leftText;

    public CngSmartTabLayout getTablayout__menu() {
        return tablayout__menu;
    }

    /**
     * Shown in place of titleLayout when attribute 4 is true, and hidden otherwise.
     */
    private CngSmartTabLayout tablayout__menu;

    public CngToolBar(Context context) {
        super(context);
        initViews(context);
        // Null attributes mean only defaults or theme values apply, so by default the title area
        // shows, the subtitle is gone and both side menus are INVISIBLE.
        applyAttributes(null, 0);
    }

    public CngToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        applyAttributes(attrs, 0);
    }

    public CngToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        applyAttributes(attrs, defStyleAttr);
    }

    /**
     * Attribute indexes used here: 0 title, 1 subtitle, 2 right text, 3 left text, 4 show tab, 5
     * left image, 6 right image, 7 background. They must stay in step with the order of
     * R.styleable.TitleBar.
     */
    private void applyAttributes(AttributeSet attrs, int defStyle) {
        // Runs before the attributes are read, so a background from attribute 7 later replaces the
        // colorPrimary set here.
        setupLayout();// 重置宽高
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyle, 0);

        // 是否显示Tab
        boolean has_tab=a.getBoolean(4, false);

        // In tab mode the title (0) and subtitle (1) attributes are not read at all.
        if(has_tab){
            titleLayout.setVisibility(GONE);
            tablayout__menu.setVisibility(VISIBLE);
        }else {
            // 标题
            if (a.hasValue(0)) {
                String titleString = a.getString(0);
                titleView.setText(titleString);
            }
            // 副标题
            String subtitle = a.getString(1);
            // An empty or missing subtitle is cleared and set to GONE, so the title alone fills
            // the title area.
            if (!TextUtils.isEmpty(subtitle)) {
                subTitleView.setText(subtitle);
                subTitleView.setVisibility(VISIBLE);
            } else {
                subTitleView.setText("");
                subTitleView.setVisibility(GONE);
            }
            tablayout__menu.setVisibility(GONE);
            titleLayout.setVisibility(VISIBLE);
        }
        // 左侧图片菜单
        Drawable drawableLeftMenuImage = a.getDrawable(5);
        if (drawableLeftMenuImage != null) {
            leftMenuImage.setImageDrawable(drawableLeftMenuImage);
            leftMenuLayout.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the slot's space, so the centre area does not shift
            // when there is no left image.
            leftMenuLayout.setVisibility(INVISIBLE);
        }

        //左侧文本菜单
        String textLeftMenu = a.getString(3);
        // Only the text is set here. The visibility of leftTextLayout stays as the layout defines
        // it until setLeftText or setLeftTextVisible changes it.
        if (!TextUtils.isEmpty(textLeftMenu)) {
            leftText.setText(textLeftMenu);
        }

        // 右侧图片菜单
        Drawable drawableRightMenuImage = a.getDrawable(6);
        if (drawableRightMenuImage != null) {
            rightMenuImage.setImageDrawable(drawableRightMenuImage);
            rightText.setVisibility(GONE);
            rightMenuImage.setVisibility(VISIBLE);
        }

        // 右侧文字菜单
        String textRightMenu = a.getString(2);
        // This block runs after the image block, so when attributes 6 and 2 are both set the text
        // wins: the image is hidden and only the text shows.
        if (!TextUtils.isEmpty(textRightMenu)) {
            rightText.setText(textRightMenu);
            rightMenuImage.setVisibility(GONE);
            rightText.setVisibility(VISIBLE);
        }
        // The right container is made INVISIBLE, keeping its space, only when neither an image nor
        // a text was given.
        if (drawableRightMenuImage == null && TextUtils.isEmpty(textRightMenu))
            rightMenuLayout.setVisibility(INVISIBLE);
        else
            rightMenuLayout.setVisibility(VISIBLE);

        // background drawable
        Drawable background = a.getDrawable(7);
        if (background != null)
            setBackground(background);
        // The TypedArray is handed back here and must not be read after this point.
        a.recycle();
    }

    private void setupLayout() {
        // LayoutParams here is Toolbar.LayoutParams: full width, with the height taken from
        // R.dimen.title_bar_height.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.title_bar_height));
        setLayoutParams(lp);
        setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Clearing the Toolbar content insets lets the inflated layout reach both edges.
        setContentInsetsAbsolute(0, 0);
    }

    private void initViews(Context context) {
        this.context = context;
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout's children to the toolbar and returns the
        // toolbar itself, so the lookups below search its own children. Each cast must match the
        // view type in the layout.
        View root = inflater.inflate(R.layout.layout_titlebar, this);
        leftMenuLayout = (RelativeLayout) root.findViewById(R.id.layout_left_menu);
        leftMenuImage = (ImageView) root.findViewById(R.id.image_left_menu);

        rightMenuLayout = (RelativeLayout) root.findViewById(R.id.layout_right_menu);
        rightMenuImage = (ImageView) root.findViewById(R.id.image_right_menu);
        rightText = (TextView) root.findViewById(R.id.textview_right_menu);

        titleView = (TextView) root.findViewById(R.id.toolbar_title);
        subTitleView = (TextView) root.findViewById(R.id.toolbar_subtitle);
        tablayout__menu= (CngSmartTabLayout) root.findViewById(R.id.tablayout__menu);
        titleLayout = (LinearLayout) root.findViewById(R.id.linlayout_title);

        leftTextLayout = (RelativeLayout) root.findViewById(R.id.layout_left_menu_text);
        leftText = (TextView) root.findViewById(R.id.textview_left_menu);
    }

    /**
     * 设置左菜单点击事件Listener
     */
    public void setLeftListener(OnClickListener listener) {
        // The click area is the whole left image container, not the image alone.
        leftMenuLayout.setOnClickListener(listener);
    }

    /**
     * A tap on the left menu calls onBackClick.
     */
    public void setLeftListener(final OnLeftListener listener) {
        leftMenuLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null, because it is invoked directly on every tap.
                listener.onBackClick();
            }
        });
    }

    /**
     * Told when the left (back) menu is tapped.
     */
    public interface OnLeftListener {
        void onBackClick();
    }

    /**
     * 设置左侧文本菜单点击事件Listener
     */
    public void setLeftTextListener(OnClickListener listener) {
        // This is a separate container from the left image menu; it holds the left text.
        leftTextLayout.setOnClickListener(listener);
    }
    /**
     * 设置右菜单点击事件Listener
     */
    public void setRightListener(OnClickListener listener) {
        rightMenuLayout.setOnClickListener(listener);
    }

    /**
     * 设置中间点击事件Listener
     */
    public void setMiddleListener(OnClickListener listener) {
        titleLayout.setOnClickListener(listener);
    }

    @Override
    public void setTitle(int resId) {
        // toString keeps only the characters of the resource text and drops any styling. The
        // result goes to the custom title view, not the Toolbar's own title.
        setTitle(getContext().getText(resId).toString());
    }

    /**
     * 设置中间标题值
     *
     * @param title 标题值
     */
    public void setTitle(String title) {
        // Makes the title area visible even if tab mode hid it; the tab strip is not hidden.
        titleView.setText(title);
        if (titleLayout.getVisibility() != VISIBLE) {
            titleLayout.setVisibility(VISIBLE);
        }
        titleView.setVisibility(VISIBLE);
    }
    public void setSubTitle(String subTitle){
        // A null or empty subtitle is ignored: the current subtitle and its visibility stay as
        // they were.
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleView.setText(subTitle);
            LinearLayout.LayoutParams subTitleViewMg = (LinearLayout.LayoutParams) subTitleView.getLayoutParams();
            // Height WRAP_CONTENT and top margin 0 undo the fixed 7 dp height and 3 dp margin from
            // setSubTitleBack. The background that setSubTitleBack set is not cleared.
            subTitleViewMg.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            subTitleViewMg.topMargin=(int)(DisplayUtil.dpToPx(context,0));
            subTitleView.setLayoutParams(subTitleViewMg);
            if (titleLayout.getVisibility() != VISIBLE) {
                titleLayout.setVisibility(VISIBLE);
            }
            subTitleView.setVisibility(VISIBLE);
        }
    }
    public TextView getSubTitleView(){return  subTitleView;}
    public void  setSubTitleBack(int drawabelId){
        // Turns the subtitle into a drawable strip: its text is cleared, it is 7 dp tall and 3 dp
        // below the title, and drawabelId becomes its background.
        subTitleView.setText("");
        LinearLayout.LayoutParams subTitleViewMg=(LinearLayout.LayoutParams)subTitleView.getLayoutParams();
        subTitleViewMg.height =(int)(DisplayUtil.dpToPx(context,7));
        subTitleViewMg.topMargin=(int)(DisplayUtil.dpToPx(context,3));
        subTitleView.setLayoutParams(subTitleViewMg);
        subTitleView.setBackgroundResource(drawabelId);
        if (titleLayout.getVisibility() != VISIBLE) {
            titleLayout.setVisibility(VISIBLE);
        }
        subTitleView.setVisibility(VISIBLE);
    }
    public void setLeftDrawableBack(int drawabelId){
        // Sets the background behind the left image; an image from attribute 5 or setLeftImageView
        // is drawn on top of it.
        leftMenuImage.setBackgroundResource(drawabelId);
    }
    public void setRightDrawableBack(int drawabelId){
        rightMenuImage.setBackgroundResource(drawabelId);
    }

    /**
     * 设置左菜单项文本值
     *
     * @param menu 菜单文本
     */
    public void setLeftText(String menu) {
        leftText.setText(menu);
        // The left text container is shown even when the text is empty.
        if (leftTextLayout.getVisibility() != VISIBLE) {
            leftTextLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置右菜单项文本值
     *
     * @param menu 菜单文本
     */
    public void setRightText(String menu) {
        rightText.setText(menu);
        if (rightMenuLayout.getVisibility() != VISIBLE) {
            rightMenuLayout.setVisibility(VISIBLE);
        }
        // Switches the right slot to text mode, the reverse of setRightImageView.
        rightMenuImage.setVisibility(GONE);
        rightText.setVisibility(VISIBLE);
    }

    public TextView getRightText() {
        return rightText;
    }

    public TextView getTitleView(){return titleView;}
    /**
     * 设置右菜单项文本enable
     */
    public void setRightTextEnable(boolean enable) {
        // Turns off both the container's clicks and the text's enabled state, so the listener from
        // setRightListener stops firing.
        rightMenuLayout.setClickable(enable);
        rightMenuLayout.setEnabled(enable);
        rightText.setEnabled(enable);
    }

    /**
     * 设置左侧图片
     */
    public void setLeftImageView(int resId) {
        leftMenuImage.setImageResource(resId);
        if (leftMenuLayout.getVisibility() != VISIBLE) {
            leftMenuLayout.setVisibility(VISIBLE);
        }
        // Both the container and the image itself are made visible.
        leftMenuImage.setVisibility(VISIBLE);
    }

    /**
     * 设置右侧图片
     */
    public void setRightImageView(int resId) {
        rightMenuImage.setImageResource(resId);
        if (rightMenuLayout.getVisibility() != VISIBLE) {
            rightMenuLayout.setVisibility(VISIBLE);
        }
        rightText.setVisibility(GONE);
        rightMenuImage.setVisibility(VISIBLE);
    }

    /**
     * 设置中间文本颜色
     */
    @Override
    public void setTitleTextColor(int color) {
        // Overrides Toolbar so the colour goes to the custom title view instead of the built-in
        // title.
        titleView.setTextColor(color);
    }
    public void setSubTitleTextColor(int color) {
        subTitleView.setTextColor(color);
    }
    /**
     * 设置右菜单项显隐状态
     */
    public void setRightVisible(int visible) {
        // visible takes View.VISIBLE, INVISIBLE or GONE and applies to the whole right container,
        // image and text together.
        rightMenuLayout.setVisibility(visible);
    }

    /**
     * 设置左菜单项显隐状态
     */
    public void setLeftVisible(int visible) {
        leftMenuLayout.setVisibility(visible);
    }
    /**
     * 设置副标题显隐状态
     */
    public void setSubTitleVisible(int visible) {
        subTitleView.setVisibility(visible);
    }

    /**
     * 设置左侧文本菜单显隐状态
     */
    public void setLeftTextVisible(int visible) {
        leftTextLayout.setVisibility(visible);
    }
}
