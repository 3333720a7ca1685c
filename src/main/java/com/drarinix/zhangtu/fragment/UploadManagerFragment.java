/*
 * Lists the entries of the shared UploadQueue and offers an edit mode for selecting entries and
 * acting on them together. The fragment subscribes to the queue in onCreate and unsubscribes in
 * onDestroy. Each status change is wrapped in an UploadManagerStatusRunnable and passed to
 * runOnUiThreadSafe. initView builds the adapter, initData fills it from the queue and applies the
 * first edit state, and setListener connects the toolbar, the bottom buttons and the adapter to
 * small listener classes that use the package-private fields. refreshEditState and
 * updateActionButtons keep the bottom bar, the toolbar text and the button states in step with
 * editMode and the selection.
 */
package com.drarinix.zhangtu.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarinix.zhangtu.R;
import com.drarinix.zhangtu.adapter.UploadManagerAdapter;
import com.drarinix.zhangtu.contract.BasicView;
import com.drarinix.zhangtu.presenter.PasswordPresenter2;
import com.drarinix.zhangtu.presenter.PasswordPresenterImpl2;
import com.drarinix.zhangtu.upload.PublishBean;
import com.drarinix.zhangtu.upload.UploadQueue;
import com.drarinix.zhangtu.upload.UploadRequest;
import com.drarinix.zhangtu.view.CngToolBar;

import java.util.List;

public class UploadManagerFragment extends BaseFragment implements BasicView, UploadQueue.StatusListener{
	private PasswordPresenter2 presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The subscription lasts from onCreate to onDestroy, which is longer than the view lives.
		// Status callbacks can therefore arrive while the views are not built.
		UploadQueue.getInstance().addListener(this);
	}

	@Override
	public void onDestroy() {
		// The listener is removed before super.onDestroy, so after that the queue holds no
		// reference to this fragment.
		UploadQueue.getInstance().removeListener(this);
		super.onDestroy();
	}

	@Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_uploadmanager,container,false);
    }

    @Override
    protected void initView(View view) {
		toolBar = (CngToolBar)view.findViewById(R.id.title_bar);
		bottomContainer = view.findViewById(R.id.upload_manager_bottom_container);
		recyclerView =(RecyclerView)view.findViewById(R.id.rv_upload_manager);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new UploadManagerAdapter(getActivity());
		recyclerView.setAdapter(adapter);
		selectAllView=(TextView)view.findViewById(R.id.txt_uploadmanager_edit_selected_all);
		uploadAllView=(TextView)view.findViewById(R.id.txt_uploadmanager_edit_upload_all);
		deleteAllView=(TextView)view.findViewById(R.id.txt_uploadmanager_edit_delete_all);
    }

    @Override
    protected void initData(View view) {
		// The presenter is built with this fragment as its BasicView.
		presenter = new PasswordPresenterImpl2(this);
		List<PublishBean> userUploadRecord=UploadQueue.getInstance().getAllPublishBeans();
		adapter.addAll(userUploadRecord);
		// This runs after addAll so the buttons match the adapter's selection. editMode starts
		// false, so the bottom bar begins hidden.
		refreshEditState();
    }

    @Override
    protected void setListener(View view) {
		toolBar.setRightListener(new UploadManagerSelectToggleListener(this));
		toolBar.setLeftListener(new UploadManagerCloseClickListener(this));
		selectAllView.setOnClickListener(new UploadManagerRetryClickListener(this));
		deleteAllView.setOnClickListener(new UploadManagerClearClickListener(this));
		uploadAllView.setOnClickListener(new UploadManagerUploadAllClickListener(this));

		adapter.setItemClickListener(new UploadManagerItemClickListener(this));
		adapter.setOnBeanActionListener(new UploadManagerSelectListener(this));
    }
	
	@Override
    protected void releaseViews() {
    }

	void showMessage3(String msg)
	{
	}

	private CngToolBar toolBar;
	private View bottomContainer;
	private RecyclerView recyclerView;
	UploadManagerAdapter adapter;
	private TextView selectAllView;
	TextView uploadAllView;
	TextView deleteAllView;

	/**
	 * Defaults to false, so the screen opens outside edit mode. After changing it, call
	 * refreshEditState so the UI follows.
	 */
	boolean editMode;

	/**
	 * Enables delete and upload only when the adapter reports a non-empty selection; a null or
	 * empty selection disables both. For example, selecting one entry enables both, and clearing
	 * it disables both again.
	 */
	final void updateActionButtons()
	{
		List<PublishBean> selectedBeans = adapter.getSelectedBeans();
		if(selectedBeans == null ||selectedBeans.isEmpty())
		{
			deleteAllView.setEnabled(false);
			uploadAllView.setEnabled(false);
		}
		else
		{
			deleteAllView.setEnabled(true);
			uploadAllView.setEnabled(true);
		}
	}

	/**
	 * Applies editMode to the bottom container, the toolbar's right text, the adapter's selection
	 * mode and then the button states. While editing, the right text offers cancel; otherwise it
	 * offers edit.
	 */
	final void refreshEditState()
	{
		if(editMode)
		{
			bottomContainer.setVisibility(View.VISIBLE);
			toolBar.setRightText(getString(R.string.uploadmanager_cancel_edit));
		}
		else
		{
			bottomContainer.setVisibility(View.GONE);
			toolBar.setRightText(getString(R.string.uploadmanager_edit));
		}
		adapter.setSelectionMode(editMode);
		updateActionButtons();
	}

	@Override
	public void onStatusChanged(UploadRequest request) {
		// The request is stored in a runnable and passed to runOnUiThreadSafe instead of updating
		// views here.
		runOnUiThreadSafe(new UploadManagerStatusRunnable(this,request));
	}
}
