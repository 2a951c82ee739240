// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview, not served by any registry): a dialog
// with wheels for the date/time fields chosen by setType, kept within the range; OK reports the date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    /** Calendar fields of setType's six flags: year, month, day, hour, minute, second. */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Builder builder;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Calendar start = builder.start;
        final Calendar end = builder.end;
        final Calendar initial = builder.date != null ? builder.date : Calendar.getInstance();
        final int[] values = new int[FIELDS.length];
        final PickerDialog dialog = new PickerDialog(builder.context, 0);
        for (int i = 0; i < FIELDS.length; i++) {
            final int index = i;
            int offset = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            values[i] = initial.get(FIELDS[i]) + offset;
            if (!builder.type[i]) {
                continue;
            }
            NumberPicker wheel = dialog.addWheel();
            if (FIELDS[i] == Calendar.YEAR) {
                wheel.setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
                wheel.setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
            } else {
                // These wheels always span the field's full range (day 1 to 31 in every month) and
                // ignore start and end, unlike the library's wheels, which follow the chosen month
                // and the range; here both are enforced only when OK is pressed.
                wheel.setMinValue(initial.getMinimum(FIELDS[i]) + offset);
                wheel.setMaxValue(initial.getMaximum(FIELDS[i]) + offset);
            }
            wheel.setValue(values[i]);
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    values[index] = newVal;
                }
            });
        }
        dialog.show(null, new Runnable() {
            @Override
            public void run() {
                Calendar chosen = (Calendar) initial.clone();
                chosen.set(values[0], values[1] - 1, 1, values[3], values[4], values[5]);
                // 日超过当月天数时取当月最后一天，再夹在可选范围内
                chosen.set(Calendar.DAY_OF_MONTH, Math.min(values[2], chosen.getActualMaximum(Calendar.DAY_OF_MONTH)));
                if (start != null && chosen.before(start)) {
                    chosen = (Calendar) start.clone();
                }
                if (end != null && chosen.after(end)) {
                    chosen = (Calendar) end.clone();
                }
                builder.listener.onTimeSelect(chosen.getTime(), dialog.row);
            }
        });
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private boolean[] type = {true, true, true, true, true, true};

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        /**
         * Ignored here; in the library it shows unit labels on the centre item only.
         */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }
}
