/*
 * Lists GoldPriceBean coin packages with their shown coin amount and price. A tap on the buy
 * button becomes a PayListener.onPay call that carries the package's coin id.
 */
package com.gartatix.ml.ui.adapter;

import android.content.Context;
import android.view.View;

import com.gartatix.ml.R;
import com.gartatix.ml.bean.GoldPriceBean;
import com.gartatix.ml.util.adapter.CommonAdapter;
import com.gartatix.ml.util.adapter.base.ViewHolder;

import java.util.List;

public class GoldPriceAdapter extends CommonAdapter<GoldPriceBean> {

    public GoldPriceAdapter(Context context, int layoutId, List<GoldPriceBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoldPriceBean goldPriceBean, int position) {
        holder.setText(R.id.tv_title,goldPriceBean.getShowCoin());
        // The raw price value is shown after a currency-sign prefix.
        holder.setText(R.id.tv_buy,"\uffe5"+goldPriceBean.getPrice());
        holder.setOnClickListener(R.id.tv_buy, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setPayListener is called, or while the listener is null, are
                // ignored. payListener is also a public field and can be assigned directly.
                if (payListener != null){
                    payListener.onPay(goldPriceBean.getCoinId());
                }
            }
        });
    }

    public interface PayListener{
        void onPay(int id);
    }

    public PayListener payListener;

    public void setPayListener(PayListener payListener) {
        this.payListener = payListener;
    }
}
