/*
 * Base for back-navigating screens; finish() only forwards to the parent, and a subclass may
 * override it to add steps that finish(false) bypasses.
 */
package com.drarinix.zhangtu;

import com.drarinix.core.AbsActivity;

public abstract class BaseBackActivity extends AbsActivity {

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * true 时调用可被子类重写的 finish()，否则直接调用父类的 finish()
	 * 
	 * @param finishAfterTap
	 */
	public void finish(boolean finishAfterTap) {
		if (finishAfterTap) {
			finish();
		} else {
			super.finish();
		}
	}
}
