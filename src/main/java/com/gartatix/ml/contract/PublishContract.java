package com.gartatix.ml.contract;

import com.gartatix.ml.contract.base.IBaseView;

/**
 * Contract for publishing a video post.
 */
public interface PublishContract {

	interface IView extends IBaseView {

		void publishSucceed();
	}

	interface IPresenter {

		/**
		 * Takes the cover and video paths and the description; it uploads both files and then
		 * calls publish.
		 */
		void getOssKey(String picPath, String videoPath, String description);

		void publish(String picUrl, String videoUrl, String description);
	}
}
