package com.gartatix.ml.contract;

import android.content.Intent;

import com.gartatix.ml.contract.base.IBaseLoadView;

/**
 * Contract for the user's own profile screen.
 */
public interface MyInfoContract {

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
		 * 		刷新个人信息
		 */
		void refreshInfo();

		/**
		 * 		获取封面图
		 * @param url
		 */
		void setBackPic(String url);

		/**
		 * Both flags are passed together so the view can show either membership level.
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
	}

	interface IPresenter {

		/**
		 * 		获取传递值
		 * @param intent
		 */
		void initExtra(Intent intent);

		/**
		 * 		上传封面图
		 * @param path
		 */
		void uploadPic(String path);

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

		/**
		 * Takes the user id and a state value that selects the action.
		 */
		void setLaHei(String userId,int state);

		/**
		 * Sends the type and text of a report about the given user id.
		 */
		void setJuBao(String type,String text,String userId);
	}

}
