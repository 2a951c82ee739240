// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served by any registry): a dialog
// choosing one entry of a first list and one of the matching second list; OK reports both positions.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView {

    private final Builder builder;
    private List<?> options1 = Collections.emptyList();
    private List<? extends List<?>> options2 = Collections.emptyList();

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * Takes two linked lists only; the library also accepts one list alone or a third linked list.
     */
    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        options1 = options1Items;
        options2 = options2Items;
    }

    public void show() {
        final PickerDialog dialog = new PickerDialog(builder.context, builder.contentTextSize);
        final NumberPicker first = dialog.addWheel();
        final NumberPicker second = dialog.addWheel();
        PickerDialog.setEntries(first, texts(options1));
        PickerDialog.setEntries(second, texts(secondList(0)));
        first.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                second.setValue(0);
                PickerDialog.setEntries(second, texts(secondList(newVal)));
            }
        });
        dialog.show(builder.title, new Runnable() {
            @Override
            public void run() {
                if (!options1.isEmpty()) {
                    // options3 is always 0, since no third wheel exists.
                    builder.listener.onOptionsSelect(first.getValue(), second.getValue(), 0, dialog.row);
                }
            }
        });
    }

    private List<?> secondList(int index) {
        return index < options2.size() && options2.get(index) != null ? options2.get(index) : Collections.emptyList();
    }

    /** Entry text: the string itself, else the item's getPickerViewText(), else toString(). */
    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            String text = String.valueOf(item);
            if (item != null && !(item instanceof CharSequence)) {
                try {
                    Method method = item.getClass().getMethod("getPickerViewText");
                    text = String.valueOf(method.invoke(item));
                } catch (ReflectiveOperationException ignored) {
                    // no picker text: toString()
                }
            }
            texts[i] = text;
        }
        return texts;
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title;
        private int contentTextSize;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        /**
         * Applied only on Android 10 and later here (see PickerDialog.addWheel); the library sizes
         * its wheel text on every version.
         */
        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
