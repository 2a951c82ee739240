/*
 * Declares the roles for editing a profile. The presenter owns the picture-wall adapter, uploads a
 * header file, adds or removes picture paths, loads and updates the pictures, and submits the
 * fields as a string map. The view shows sex, birthday, address and header, shows a loading view,
 * and updates the list when a picture is removed.
 */
package com.gartatix.ml.contract;

import com.gartatix.ml.ui.adapter.PicsWallAdapter;

import java.io.File;
import java.util.List;
import java.util.Map;

public interface EditUserInfoContract {

    interface IView{

        void showToast(String msg);

        void showSex(String sex);

        void showBirthday(String birthday);

        void showAddress(String address);

        void updateHeader(String url);

        void showLoadView(String msg);

        void hideLoadView();

        void notifyItemRemoved(int position);

        void setFooterShow(boolean show);

        void notifyDataSetChanged();

    }

    interface IPresenter{

        PicsWallAdapter initAdapter();

        void uploadHeader(File file);

        void setAddress(String province,String city);

        public void addPic(String path);

        public void addPics(List<String> pathList);

        public void removePic(int position);

        public void submitUserInfo(Map<String, String> map);

        int getPicSize();

        void updatePics();

        void getUserPics();

    }

}
