/*
 * Drives a profile screen set up from an Intent. The presenter builds three separate
 * CommonAdapters, for gifts, private pictures and videos, loads all user data and handles concern,
 * setJuBao, setLaHei, picture purchase and labels. The view gets back user, concern, VIP, label
 * and picture updates, and can start a call or a video.
 */
package com.gartatix.ml.contract;

import android.content.Intent;

import com.gartatix.ml.bean.PrivatePicBean;
import com.gartatix.ml.bean.UserGiftBean;
import com.gartatix.ml.bean.VideoBean;
import com.gartatix.ml.contract.base.IBaseLoadView;
import com.gartatix.ml.util.adapter.CommonAdapter;

import java.util.List;

public interface UserInfoContract {

	interface IView extends IBaseLoadView {

		/**
		 * 		获取用户修改后的信息
		 */
		void updateUserInfo();

		/**
		 * 		刷新当前关注的状态
		 * @param isFocus
		 */
		void setConcern(boolean isFocus);

		/**
		 * Carries two flags in one call, one for VIP and one for SVIP.
		 */
		void isVip(boolean isVip,boolean isSVip);

		/**
		 * 		打电话
		 * @param phone
		 */
		void call(String phone);

		/**
		 * 		视频
		 * @param type
		 */
		void video(String type);

		/**
		 * 		显示购买弹窗
		 */
		void showBuyMoneyDialog();

		void updateLabel();

		/**
		 * Takes a single position, as buyPrivatePic on the presenter does.
		 */
		void notifyPicAdapter(int position);
	}

	interface IPresenter {

		void initExtra(Intent intent);

		CommonAdapter<UserGiftBean> initGiftAdapter();

		CommonAdapter<PrivatePicBean> initPicAdapter();

		CommonAdapter<VideoBean> initVideoAdapter();

		/**
		 * 		获取个人数据
		 */
		void getUserAllInfo();

		/**
		 * 		关注
		 */
		void addConcern();

		/**
		 * 		删除关注
		 */
		void deleteConcern();

		void setJuBao(String type, String text, String userId);

		void setLaHei(String userId, int state);

		/**
		 * 		购买私照
		 * @param position
		 */
		void buyPrivatePic(int position);

		void setUserLabel(List<Integer> list);
	}

}
