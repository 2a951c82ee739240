/*
 * Binds SystemMessage rows with a formatted time, a fixed icon and content text. The text is
 * either the plain message or a template whose %s slots are filled with coloured values taken from
 * the JSON in the message's ext field. That JSON is parsed once into an ExSystemMsgBean and cached
 * on the item. convert then passes the template pieces, values and colours to the recursive
 * setColorSpans to build the styled text. Message types 4, 5 and 6 also show a button that opens
 * CommunitySpecificActivity with the bean's find id.
 */
package com.gartatix.ml.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gartatix.ml.R;
import com.gartatix.ml.bean.ExSystemMsgBean;
import com.gartatix.ml.bean.SystemMessage;
import com.gartatix.ml.ui.activity.CommunitySpecificActivity;
import com.gartatix.ml.util.GsonUtil;
import com.gartatix.ml.util.TimeUtil;

import java.util.List;

public class SystemMessageAdapter extends BaseQuickAdapter<SystemMessage, BaseViewHolder> {


    private RequestManager manager;

    public SystemMessageAdapter(@Nullable List<SystemMessage> data) {
        super(R.layout.item_system_message, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, final SystemMessage item) {


        TextView tv_system_content = helper.getView(R.id.tv_system_content);
        String message = item.getMessage();
        TextView tv_system_time = helper.getView(R.id.tv_system_time);
        tv_system_time.setText(TimeUtil.getTimeFormatText(item.getTime()));


        ImageView iv_system_message_icon = helper.getView(R.id.iv_system_message_icon);
        iv_system_message_icon.setBackgroundResource(R.mipmap.system_notify_icon);


        item.getReadtype();


        final TextView tv_start_more = helper.getView(R.id.tv_start_more);
        // Gson parsing runs only on the first bind of an item. Later binds of the same item, for
        // example after scrolling back, reuse the bean stored with setExObj.
        if (item.getExt() != null) {
            if (item.getExObj() == null) {

                ExSystemMsgBean exObject = GsonUtil.GsonToBean(item.getExt(), ExSystemMsgBean.class);

                item.setExObj(exObject);

            }

            ExSystemMsgBean exObj = item.getExObj();


            // The -1 limit keeps trailing empty pieces, so a template ending in %s still gives one
            // more piece than slots. For example, "A%sB%s" splits into "A", "B" and "", which
            // matches two values.
            String[] datas = exObj.getTemplate().split("%s", -1);


            // On a piece/value or colour/value count mismatch the row returns early, showing the
            // plain message with the more button hidden.
            tv_start_more.setVisibility(View.GONE);
            tv_system_content.setText(message == null ? "" : message);
            if (datas.length != exObj.getTemplateValue().size() + 1) {
                return;
            }

            if (exObj.getTemplateColors().size() != exObj.getTemplateValue().size()) {
                return;
            }

            SpannableStringBuilder sb = new SpannableStringBuilder();

            // Building starts at index 0, and the finished builder replaces the plain message set
            // above.
            setColorSpans(sb, exObj.getTemplateColors(), datas, exObj.getTemplateValue(), 0);

            tv_system_content.setText(sb);


            switch (item.getMessagetype()) {
                //进入动态详情
                case 4:
                case 5:
                case 6:
                    tv_start_more.setVisibility(View.VISIBLE);
                    // The click handler reads the find id from the bean cached on item at tap
                    // time.
                    tv_start_more.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            CommunitySpecificActivity.start(v.getContext(), item.getExObj().getFindId() + "");
                        }
                    });


                    break;
                default:
                    tv_start_more.setVisibility(View.GONE);
                    break;

            }


        } else {
            tv_start_more.setVisibility(View.GONE);
            tv_system_content.setText(message == null ? "" : message);


        }


    }

    /**
     * Appends piece index, then value index coloured with colours index, then recurses with index
     * + 1: one call per value plus a final call that appends nothing when values is non-empty.
     * Example: pieces "A", "B", "C", values "x", "y" and two colours give "AxByC" with x and y
     * coloured. "C" is added when nextIndex reaches 2. Each colour must be a string
     * Color.parseColor accepts, such as "#FF0000".
     */
    private void setColorSpans(SpannableStringBuilder sb, List<String> colors, String[] datas, List<String> values, int index) {

        // With no values only datas[0] is appended.
        if (index >= values.size()) {
            if (values.isEmpty()) {
                sb.append(datas[0]);
            }
            return;
        }
        String color = colors.get(index);
        String data = datas[index];
        String value = values.get(index);

        int mColor = Color.parseColor(color);

        sb.append(data);
        int start = sb.length();
        sb.append(value);
        // EXCLUSIVE_EXCLUSIVE stops text appended after the value, such as the next piece, from
        // taking on this colour.
        sb.setSpan(new ForegroundColorSpan(mColor), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int nextIndex = index + 1;
        // 最后一段模板文本在最后一个值之后追加
        if (nextIndex >= values.size()) {
            sb.append(datas[nextIndex]);
        }

        setColorSpans(sb, colors, datas, values, nextIndex);

    }
}
