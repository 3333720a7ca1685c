/*
 * Lets the user choose a trip's access permission from three radio buttons and save it. initData
 * takes the current value and from type from the arguments and the trip id and new-trip flag from
 * the host, which must be a TripEditActivity, then checks the matching button. saveAuth sends a
 * key and value through BaseApi.editTrip, or opens login when the user is signed out, and
 * notifySave informs the host if it implements TripSaveListener. getTripName reports the checked
 * option's label.
 */
package com.drarinix.zhangtu.fragment.trip;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drarinix.zhangtu.AppContext;
import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.activity.trip.TripEditActivity;
import com.drarinix.zhangtu.fragment.BaseFragment;
import com.drarinix.zhangtu.mode.BaseApi;
import com.drarinix.zhangtu.utils.SharedPreferencesUtil;
import com.drarinix.zhangtu.view.CngToolBar;
import com.drarinix.zhangtu.view.LoadingDialog2;

/**
 * 权限编辑
 */
public class TripAuthEditFragment extends BaseFragment implements TripNameProvider {

    private static final String  TAG                     = TripAuthEditFragment.class
            .getSimpleName();

    // parent activity notified on save
    private TripSaveListener     callback;

    private String               permissionValue;
    private int                  fromType;
    boolean fromNew;
    private String               tripId;

    // Fragment UI Components
    RadioGroup                   radioGroup;
    private CngToolBar           toolBar;
    LoadingDialog2               loadingDialog;

    @Override
    public void onAttach( Activity activity ) {
        super.onAttach( activity );
        if ( activity instanceof TripSaveListener ) {
            callback = ( TripSaveListener ) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if ( callback != null ) {
            callback = null;
        }
    }

    @Override
    protected void initData( View view ) {
        Bundle bundle = getArguments();
        // Argument keys end in a colon, "str:" and "from:", and must match exactly what the caller
        // put in.
        permissionValue = bundle.getString( "str:" );
        fromType = bundle.getInt( "from:" );

        tripId = ( ( TripEditActivity ) getActivity() ).getTripId();
        fromNew = ( ( TripEditActivity ) getActivity() ).isFromNew();

        // initialization of checked Button in radio group based on permission value
        int checkedId = checkedIdForValue( permissionValue );
        radioGroup.check( checkedId );

        loadingDialog = new LoadingDialog2( getActivity() );
    }

    // "1" or unknown -> needs password, "0" -> anyone, "2" -> nobody
    private int checkedIdForValue( String value ) {
        int checkedId = R.id.radiobutton_needpassword;
        if ( "0".equals( value ) ) {
            checkedId = R.id.radiobutton_allow_any;
        }
        else if ( "2".equals( value ) ) {
            checkedId = R.id.radiobutton_allow_nobody;
        }
        return checkedId;
    }

    /**
     * Inverse of checkedIdForValue: any id other than allow-any or allow-nobody, including the
     * password button, maps to "1".
     */
    String valueForCheckedId( int checkedId ) {
        String value = "1";
        if ( checkedId == R.id.radiobutton_allow_any ) {
            value = "0";
        }
        else if ( checkedId == R.id.radiobutton_allow_nobody ) {
            value = "2";
        }
        return value;
    }

    @Override
    protected View createView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState ) {
        return inflater.inflate( R.layout.fragment_trip_authentication_edit, container, false );
    }

    @Override
    protected void initView( View decorView ) {
        // Initialization of fragment components
        radioGroup = ( RadioGroup ) decorView.findViewById( R.id.radiogroup_trip );
        toolBar = ( CngToolBar ) decorView.findViewById( R.id.cngToolBar );
        toolBar.setTitle( R.string.trip_authencation_title );
        toolBar.setLeftListener(new TripAuthEditBackClickListener(this));
        toolBar.setRightListener( new TripAuthEditSaveClickListener( this ) );
    }

    @Override
    protected void setListener( View decorView ) {
        // toolbar listeners are set in initViews
    }

    @Override
    protected void releaseViews() {
    }

    // Fragment Internal Methods
    final void saveAuth( String key, String value ) {
        // An empty key or value sends nothing and opens no login screen.
        if ( !TextUtils.isEmpty( key ) && !TextUtils.isEmpty( value )) {
            if ( !AppContext.isLogin() ) {            	
            	AppContext.launchLogin( getActivity() );
            }
            else {
                // The request tag is TAG plus "_edit"; TripSaveCallback receives the reply.
                BaseApi.editTrip( SharedPreferencesUtil.getInstance().getUid(), tripId, key, value,
                        TAG + "_edit", new TripSaveCallback( this ) );
            }
        }
    }

    final void notifySave() {
         if (callback != null) {
              callback.onSave();
         }
    }

    // Fragment Interface
    @Override
    public String getTripName() {
        // Returns the text of the checked radio button.
        RadioButton radioButton = (RadioButton) radioGroup
                .findViewById(radioGroup.getCheckedRadioButtonId());
        return radioButton.getText().toString();
    }
}
