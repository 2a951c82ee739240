/*
 * Adds nothing to the shared list-load view; the presenter's only extra call builds the
 * PurseHistoryAdapter.
 */
package com.gartatix.ml.contract;

import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView;
import com.gartatix.ml.ui.adapter.PurseHistoryAdapter;

public interface PurseHistoryContract {

	interface IView extends IBaseListLoadView {

	}

	interface IPresenter extends IBaseListLoadPresenter {

		PurseHistoryAdapter initAdapter();

	}
}
