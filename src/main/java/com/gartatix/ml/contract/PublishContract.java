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
		 * Takes the original, compressed and cover paths; it must run before publish.
		 */
		void getOssKey(String originPath, String compressPath, String coverPath);

		void publish(String title, String content, String address);
	}
}
