/*
 * Collects a new place's name, category and phone, adds the address from a location passed in the
 * fragment arguments, and packs them into an AddPoi request. initView binds the views. initData
 * reads the "location" argument and fills the category popup from a string array. Tapping the
 * category text opens that popup, and the chosen title is written back into the text. buildPoi
 * needs location set and turns the category text into a tag id, and submitPoi needs buildPoi to
 * have run first.
 */
package com.drarinix.zhangtu.fragment.publish;

import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.drarinix.zhangtu.AbsFragment;
import com.drarinix.core.util.Logger;
import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.AddNewLocationActivity;
import com.drarinix.zhangtu.bean.CngLocation;
import com.drarinix.zhangtu.bean.Tag;
import com.drarinix.zhangtu.bean.publish.addpoi.AddPoi;
import com.drarinix.zhangtu.mode.MapApi;
import com.drarinix.zhangtu.mode.PublishApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.utils.ToastUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

public class AddNewLocationFragment extends AbsFragment
        implements PopupMenu.OnMenuItemClickListener, View.OnClickListener{

    private EditText nameEdit;
    private TextView typeText;
    private EditText telEdit;
    private TextView addrText;

    CngToolBar toolBar;
    LoadingDialog2 loadingDialog;

    private PopupMenu popupMenu;
    private Menu menu;
    /**
     * Created on the first buildPoi call and then reused, with each field it sets rewritten on
     * every call.
     */
    private AddPoi poi;
    /**
     * Stays null when there are no arguments or no "location" entry, and buildPoi requires it to
     * be non-null.
     */
    CngLocation location;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_newlocation, parent, false);
        return view;
    }
    @Override
    protected void initView(View view) {
        nameEdit = (EditText) view.findViewById(R.id.edit_name);
        typeText = (TextView) view.findViewById(R.id.txt_type_content);
        telEdit = (EditText) view.findViewById(R.id.edit_tel);
        addrText = (TextView) view.findViewById(R.id.txt_addr_content);
        toolBar = (CngToolBar) view.findViewById(R.id.title_bar);
    }
    @Override
    protected void initData(View view) {

        Bundle args = getArguments();
        if (args != null) {
            location = args.getParcelable("location");
        }
        if (null != location) {
            addrText.setText(location.addr);
        }
        loadingDialog = new LoadingDialog2(getActivity());
        popupMenu = new PopupMenu(getActivity(), view.findViewById(R.id.img_popmenu));
        menu = popupMenu.getMenu();
        String[] items = getResources().getStringArray(R.array.tags);
        // Each entry gets item id i + 1 and order i, so a three-entry array yields ids 1, 2 and 3
        // in array order.
        for(int i = 0; i < items.length; i++) {
            menu.add(0, i + 1, i, items[i]);
        }
        popupMenu.setOnMenuItemClickListener(this);
    }

    @Override
    protected void setListener(View view) {
        toolBar.setRightListener(new AddLocationClickListener(this));
        toolBar.setLeftListener(new LocationHideClickListener(this));
        typeText.setOnClickListener(this);
    }

    /**
     * The name is checked before the type, so only the first missing field is shown as a toast.
     * Trimming makes whitespace-only input count as empty.
     */
    final boolean isInputValid() {
        boolean flag = false;
        String name = nameEdit.getText().toString().trim();
        String type = typeText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(R.string.publish_addloc_no_empty);
        } else if (TextUtils.isEmpty(type)) {
            ToastUtil.show(R.string.publish_addloc_type_no_empty);
        } else {
            flag = true;
        }
        return flag;
    }

    @Override
    protected void releaseViews() {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.txt_type_content:
            popupMenu.show();
            break;
        default:
            break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the title is used, and findTagId later matches it against tag_name, so the array
        // entries must equal the tag names exactly.
        typeText.setText(item.getTitle());
        return false;
    }

    final void buildPoi(){
        if(poi == null) {
            poi = new AddPoi();
        }

        poi.uid = SharedPreferencesUtil.getInstance().getUid();
        poi.latitude = String.valueOf(location.latitude);
        poi.longitude = String.valueOf(location.longitude);
        poi.phone = telEdit.getText().toString().trim();
        poi.city = location.city;
        poi.province = location.province;
        poi.district = location.district;
        String name = nameEdit.getText().toString().trim();
        // The location object held by this fragment also gets the new name.
        location.poiName = name;
        poi.poi_name = name;
        poi.address = location.addr;
        poi.tag_id = findTagId(typeText.getText().toString().trim());
        Logger.log("addpoi", poi.toString());
    }
    final void submitPoi(){
        // poi is null until buildPoi has run. The result is handled by an AddLocationCallback that
        // is given this fragment.
        PublishApi.addPoi(poi,
                AddNewLocationActivity.class.getSimpleName() + "addpoi",
                new AddLocationCallback(this));
    }
    final void showFailure(){
        Toast.makeText(getActivity(), getString(R.string.publish_addloc_failed), Toast.LENGTH_SHORT).show();
    }
    /**
     * Returns "" when no tag matches, and throws NullPointerException for a null or empty name.
     */
    private String findTagId(String tag_name){
        String tagId = "";
        if(TextUtils.isEmpty(tag_name)){
            throw new NullPointerException("tagName is null!!");
        }
        // The loaded list is stored in the static AppContext.tags, so only the first lookup loads
        // it and later lookups reuse it.
        if(AppContext.tags == null){
            //                取出系统标签
            AppContext.tags = MapApi.loadTags(getActivity());
        }
        for (Tag tag: AppContext.tags){
            // Null entries are skipped and the loop stops at the first match, so with duplicate
            // names the earliest tag wins.
            if(tag != null && tag_name.equals(tag.tag_name)){
                tagId = tag.tag_id;
                break;
            }
        }
        return tagId;
    }

}
