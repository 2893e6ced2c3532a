/*
 * Holds typed references to the dialog_daily_attendance layout's root ConstraintLayout and 40 of
 * its child views, so callers reach them without their own findViewById calls. Either inflate
 * overload loads the layout and hands its root to bind. bind can also be called directly on a view
 * inflated elsewhere. It fetches every required view by id in a fixed order and passes them to the
 * private constructor. The children come in seven groups, day01 through day07, each with the same
 * five members, plus five standalone views. A layout missing any of these ids makes bind throw
 * instead of returning a partly filled binding. Every field is final, so an instance never changes
 * after it is built.
 */
package com.lorreria.ailian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorreria.ailian.R;

/**
 * DialogDailyAttendanceBinding: ViewBinding for dialog_daily_attendance.xml.
 */
public final class DialogDailyAttendanceBinding implements ViewBinding {
    /**
     * Kept private and returned by getRoot as a ConstraintLayout. bind casts the view it is given
     * to this type, so a layout whose root is some other class fails there with a
     * ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView attendanceDay;
    @NonNull
    public final CardView bottom;
    @NonNull
    public final ImageView close;
    /**
     * The day01 group. These five fields and the matching groups up to day07 follow one id
     * pattern, day0N, day0N_cv, day0N_icon, day0N_signed and day0N_type, and bind looks each group
     * up in that same order.
     */
    @NonNull
    public final TextView day01;
    @NonNull
    public final CardView day01Cv;
    @NonNull
    public final ImageView day01Icon;
    @NonNull
    public final TextView day01Signed;
    @NonNull
    public final TextView day01Type;
    @NonNull
    public final TextView day02;
    @NonNull
    public final CardView day02Cv;
    @NonNull
    public final ImageView day02Icon;
    @NonNull
    public final TextView day02Signed;
    @NonNull
    public final TextView day02Type;
    @NonNull
    public final TextView day03;
    @NonNull
    public final CardView day03Cv;
    @NonNull
    public final ImageView day03Icon;
    @NonNull
    public final TextView day03Signed;
    @NonNull
    public final TextView day03Type;
    @NonNull
    public final TextView day04;
    @NonNull
    public final CardView day04Cv;
    @NonNull
    public final ImageView day04Icon;
    @NonNull
    public final TextView day04Signed;
    @NonNull
    public final TextView day04Type;
    @NonNull
    public final TextView day05;
    @NonNull
    public final CardView day05Cv;
    @NonNull
    public final ImageView day05Icon;
    @NonNull
    public final TextView day05Signed;
    @NonNull
    public final TextView day05Type;
    @NonNull
    public final TextView day06;
    @NonNull
    public final CardView day06Cv;
    @NonNull
    public final ImageView day06Icon;
    @NonNull
    public final TextView day06Signed;
    @NonNull
    public final TextView day06Type;
    @NonNull
    public final TextView day07;
    @NonNull
    public final CardView day07Cv;
    @NonNull
    public final ImageView day07Icon;
    @NonNull
    public final TextView day07Signed;
    @NonNull
    public final TextView day07Type;
    /**
     * Typed as the platform Switch, so the view with id msg_open must be that class or a subclass.
     * findChildViewById returns through a generic type parameter, so a mismatch surfaces as a
     * ClassCastException at the assignment in bind.
     */
    @NonNull
    public final Switch msgOpen;
    /**
     * The id recyclerView is already camel case, so the field keeps its spelling. Snake-case ids
     * such as day01_cv become day01Cv.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so an instance can only come from bind, directly or through inflate. That route
     * guarantees every argument was found and is non-null.
     */
    private DialogDailyAttendanceBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView attendanceDay,
            @NonNull CardView bottom,
            @NonNull ImageView close,
            @NonNull TextView day01,
            @NonNull CardView day01Cv,
            @NonNull ImageView day01Icon,
            @NonNull TextView day01Signed,
            @NonNull TextView day01Type,
            @NonNull TextView day02,
            @NonNull CardView day02Cv,
            @NonNull ImageView day02Icon,
            @NonNull TextView day02Signed,
            @NonNull TextView day02Type,
            @NonNull TextView day03,
            @NonNull CardView day03Cv,
            @NonNull ImageView day03Icon,
            @NonNull TextView day03Signed,
            @NonNull TextView day03Type,
            @NonNull TextView day04,
            @NonNull CardView day04Cv,
            @NonNull ImageView day04Icon,
            @NonNull TextView day04Signed,
            @NonNull TextView day04Type,
            @NonNull TextView day05,
            @NonNull CardView day05Cv,
            @NonNull ImageView day05Icon,
            @NonNull TextView day05Signed,
            @NonNull TextView day05Type,
            @NonNull TextView day06,
            @NonNull CardView day06Cv,
            @NonNull ImageView day06Icon,
            @NonNull TextView day06Signed,
            @NonNull TextView day06Type,
            @NonNull TextView day07,
            @NonNull CardView day07Cv,
            @NonNull ImageView day07Icon,
            @NonNull TextView day07Signed,
            @NonNull TextView day07Type,
            @NonNull Switch msgOpen,
            @NonNull RecyclerView recyclerView) {
        // Plain assignments with no null checks of their own, because bind has already rejected
        // any missing view before calling here.
        this.rootView = rootView;
        this.attendanceDay = attendanceDay;
        this.bottom = bottom;
        this.close = close;
        this.day01 = day01;
        this.day01Cv = day01Cv;
        this.day01Icon = day01Icon;
        this.day01Signed = day01Signed;
        this.day01Type = day01Type;
        this.day02 = day02;
        this.day02Cv = day02Cv;
        this.day02Icon = day02Icon;
        this.day02Signed = day02Signed;
        this.day02Type = day02Type;
        this.day03 = day03;
        this.day03Cv = day03Cv;
        this.day03Icon = day03Icon;
        this.day03Signed = day03Signed;
        this.day03Type = day03Type;
        this.day04 = day04;
        this.day04Cv = day04Cv;
        this.day04Icon = day04Icon;
        this.day04Signed = day04Signed;
        this.day04Type = day04Type;
        this.day05 = day05;
        this.day05Cv = day05Cv;
        this.day05Icon = day05Icon;
        this.day05Signed = day05Signed;
        this.day05Type = day05Type;
        this.day06 = day06;
        this.day06Cv = day06Cv;
        this.day06Icon = day06Icon;
        this.day06Signed = day06Signed;
        this.day06Type = day06Type;
        this.day07 = day07;
        this.day07Cv = day07Cv;
        this.day07Icon = day07Icon;
        this.day07Signed = day07Signed;
        this.day07Type = day07Type;
        this.msgOpen = msgOpen;
        this.recyclerView = recyclerView;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout through a covariant override, so
     * callers get the concrete root without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * For use when there is no parent. It forwards null and false, so the root gets no
     * LayoutParams from a parent and is not attached anywhere.
     */
    @NonNull
    public static DialogDailyAttendanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDailyAttendanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so LayoutInflater returns the layout's own root
        // rather than the parent. A non-null parent still supplies the root's LayoutParams.
        View root = inflater.inflate(R.layout.dialog_daily_attendance, parent, false);
        // Attaching manually keeps root pointing at the inflated view that bind needs. When
        // attachToParent is true, parent must be non-null, or addView is invoked on null and
        // throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a view is missing, the exception is thrown with root
        // already added to parent.
        return bind(root);
    }

    /**
     * Collects and checks the required views on an existing hierarchy, whose root must be a
     * ConstraintLayout. Returns a binding only when all 40 lookups succeed.
     */
    @NonNull
    public static DialogDailyAttendanceBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed.
        int id;
        // Each step assigns id, looks the view up, and breaks out of this block on null. Falling
        // through to the return at the end means every view was found.
        missingId: {
            // Lookups run top to bottom and stop at the first null, so order decides which id is
            // reported. If both day03_cv and msg_open were absent, the error would name day03_cv.
            id = R.id.attendance_day;
            TextView attendanceDay = ViewBindings.findChildViewById(rootView, id);
            if (attendanceDay == null) {
                break missingId;
            }

            id = R.id.bottom;
            CardView bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.day01;
            TextView day01 = ViewBindings.findChildViewById(rootView, id);
            if (day01 == null) {
                break missingId;
            }

            id = R.id.day01_cv;
            CardView day01Cv = ViewBindings.findChildViewById(rootView, id);
            if (day01Cv == null) {
                break missingId;
            }

            id = R.id.day01_icon;
            ImageView day01Icon = ViewBindings.findChildViewById(rootView, id);
            if (day01Icon == null) {
                break missingId;
            }

            id = R.id.day01_signed;
            TextView day01Signed = ViewBindings.findChildViewById(rootView, id);
            if (day01Signed == null) {
                break missingId;
            }

            id = R.id.day01_type;
            TextView day01Type = ViewBindings.findChildViewById(rootView, id);
            if (day01Type == null) {
                break missingId;
            }

            // The same five lookups repeat for day02 through day07. One absent id in any group
            // fails the whole bind, not just that group.
            id = R.id.day02;
            TextView day02 = ViewBindings.findChildViewById(rootView, id);
            if (day02 == null) {
                break missingId;
            }

            id = R.id.day02_cv;
            CardView day02Cv = ViewBindings.findChildViewById(rootView, id);
            if (day02Cv == null) {
                break missingId;
            }

            id = R.id.day02_icon;
            ImageView day02Icon = ViewBindings.findChildViewById(rootView, id);
            if (day02Icon == null) {
                break missingId;
            }

            id = R.id.day02_signed;
            TextView day02Signed = ViewBindings.findChildViewById(rootView, id);
            if (day02Signed == null) {
                break missingId;
            }

            id = R.id.day02_type;
            TextView day02Type = ViewBindings.findChildViewById(rootView, id);
            if (day02Type == null) {
                break missingId;
            }

            id = R.id.day03;
            TextView day03 = ViewBindings.findChildViewById(rootView, id);
            if (day03 == null) {
                break missingId;
            }

            id = R.id.day03_cv;
            CardView day03Cv = ViewBindings.findChildViewById(rootView, id);
            if (day03Cv == null) {
                break missingId;
            }

            id = R.id.day03_icon;
            ImageView day03Icon = ViewBindings.findChildViewById(rootView, id);
            if (day03Icon == null) {
                break missingId;
            }

            id = R.id.day03_signed;
            TextView day03Signed = ViewBindings.findChildViewById(rootView, id);
            if (day03Signed == null) {
                break missingId;
            }

            id = R.id.day03_type;
            TextView day03Type = ViewBindings.findChildViewById(rootView, id);
            if (day03Type == null) {
                break missingId;
            }

            id = R.id.day04;
            TextView day04 = ViewBindings.findChildViewById(rootView, id);
            if (day04 == null) {
                break missingId;
            }

            id = R.id.day04_cv;
            CardView day04Cv = ViewBindings.findChildViewById(rootView, id);
            if (day04Cv == null) {
                break missingId;
            }

            id = R.id.day04_icon;
            ImageView day04Icon = ViewBindings.findChildViewById(rootView, id);
            if (day04Icon == null) {
                break missingId;
            }

            id = R.id.day04_signed;
            TextView day04Signed = ViewBindings.findChildViewById(rootView, id);
            if (day04Signed == null) {
                break missingId;
            }

            id = R.id.day04_type;
            TextView day04Type = ViewBindings.findChildViewById(rootView, id);
            if (day04Type == null) {
                break missingId;
            }

            id = R.id.day05;
            TextView day05 = ViewBindings.findChildViewById(rootView, id);
            if (day05 == null) {
                break missingId;
            }

            id = R.id.day05_cv;
            CardView day05Cv = ViewBindings.findChildViewById(rootView, id);
            if (day05Cv == null) {
                break missingId;
            }

            id = R.id.day05_icon;
            ImageView day05Icon = ViewBindings.findChildViewById(rootView, id);
            if (day05Icon == null) {
                break missingId;
            }

            id = R.id.day05_signed;
            TextView day05Signed = ViewBindings.findChildViewById(rootView, id);
            if (day05Signed == null) {
                break missingId;
            }

            id = R.id.day05_type;
            TextView day05Type = ViewBindings.findChildViewById(rootView, id);
            if (day05Type == null) {
                break missingId;
            }

            id = R.id.day06;
            TextView day06 = ViewBindings.findChildViewById(rootView, id);
            if (day06 == null) {
                break missingId;
            }

            id = R.id.day06_cv;
            CardView day06Cv = ViewBindings.findChildViewById(rootView, id);
            if (day06Cv == null) {
                break missingId;
            }

            id = R.id.day06_icon;
            ImageView day06Icon = ViewBindings.findChildViewById(rootView, id);
            if (day06Icon == null) {
                break missingId;
            }

            id = R.id.day06_signed;
            TextView day06Signed = ViewBindings.findChildViewById(rootView, id);
            if (day06Signed == null) {
                break missingId;
            }

            id = R.id.day06_type;
            TextView day06Type = ViewBindings.findChildViewById(rootView, id);
            if (day06Type == null) {
                break missingId;
            }

            id = R.id.day07;
            TextView day07 = ViewBindings.findChildViewById(rootView, id);
            if (day07 == null) {
                break missingId;
            }

            id = R.id.day07_cv;
            CardView day07Cv = ViewBindings.findChildViewById(rootView, id);
            if (day07Cv == null) {
                break missingId;
            }

            id = R.id.day07_icon;
            ImageView day07Icon = ViewBindings.findChildViewById(rootView, id);
            if (day07Icon == null) {
                break missingId;
            }

            id = R.id.day07_signed;
            TextView day07Signed = ViewBindings.findChildViewById(rootView, id);
            if (day07Signed == null) {
                break missingId;
            }

            id = R.id.day07_type;
            TextView day07Type = ViewBindings.findChildViewById(rootView, id);
            if (day07Type == null) {
                break missingId;
            }

            // msg_open and recyclerView are checked last, so they are reported only when all 38
            // earlier views are present.
            id = R.id.msg_open;
            Switch msgOpen = ViewBindings.findChildViewById(rootView, id);
            if (msgOpen == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast is not covered by the lookups above and throws ClassCastException if the
            // root is not a ConstraintLayout. Arguments follow the constructor's parameter order
            // exactly, and many share a type, so a swapped pair would still compile but wire the
            // wrong view to a field.
            return new DialogDailyAttendanceBinding((ConstraintLayout) rootView, attendanceDay,
                    bottom, close, day01, day01Cv, day01Icon, day01Signed, day01Type, day02, day02Cv,
                    day02Icon, day02Signed, day02Type, day03, day03Cv, day03Icon, day03Signed, day03Type,
                    day04, day04Cv, day04Icon, day04Signed, day04Type, day05, day05Cv, day05Icon,
                    day05Signed, day05Type, day06, day06Cv, day06Icon, day06Signed, day06Type, day07,
                    day07Cv, day07Icon, day07Signed, day07Type, msgOpen, recyclerView);
        }
        // Reached only through a break. getResourceName turns the failing int id into its full
        // name in the form package:type/entry, so the message names the view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers see it at runtime when a layout edit drops
        // or renames any of the ids bind requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
