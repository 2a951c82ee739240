/*
 * Joins a list-load view of VFindHotBean items with its presenter. The view also receives VIP and
 * contact state through isVip and gets call, video and ranged insert requests.
 */
package com.gartatix.ml.vest.contract;

import com.gartatix.ml.contract.base.IBaseListLoadPresenter;
import com.gartatix.ml.contract.base.IBaseListLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.vest.bean.VFindHotBean;

public interface VFindCityContract {
    interface IView extends IBaseListLoadView {
        /**
         * Receives the contact flag, the charge-or-month VIP flag and the phone number together.
         */
        void isVip(boolean isContact,boolean chargeOrMonthVip,String phone);

        void call(String phone);

        void video(String phone);

        void notifyItemRangeInserted(int curPos, int size);
    }

    interface IPresenter extends IBaseListLoadPresenter {

        CommonAdapter<VFindHotBean> initAdapter();

        VFindHotBean getFindHotBean(int position);
    }
}
