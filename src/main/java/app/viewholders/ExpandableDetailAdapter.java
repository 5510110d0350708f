/*
 * Backs an expandable list of FAQ entries. Each group shows a question, and its single child shows
 * the answer rendered from HTML. Group views show an up or down arrow and a highlighted background
 * while expanded. Child views parse the answer with an image getter and install a movement method
 * whose callback is built from this adapter, which is how link taps get back to onContentClick.
 */
package app.viewholders;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.rallemex.rallemex.R;

import java.util.List;

import app.model6.Faq;

import app.alerter.HtmlImageGetter;

import app.text.UrlClickMovementMethod;

import ui.widgets.InvokeAction;

import app.contact.SupportDetailClickAction;

import kotlin.jvm.functions.Function1;

public final class ExpandableDetailAdapter extends BaseExpandableListAdapter {
    public final List<Faq> groups;
    /**
     * Assigned by the owner after construction and null until then.
     */
    public SupportDetailClickAction listener;

    public ExpandableDetailAdapter(List<Faq> list) {
        this.groups = list;
    }

    /** A link tapped in an answer goes to the listener, which turns its path into a deep link. */
    public final void onContentClick(String url) {
        // Throws NullPointerException if a link is tapped before listener is assigned.
        this.listener.invoke(url);
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getChild(int groupPosition, int childPosition) {
        // The only child is the answer, so childPosition is ignored. getChildView casts the result
        // to String.
        return this.groups.get(groupPosition).getAnswerValue();
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getChildId(int groupPosition, int childPosition) {
        // Ids are always 0 and hasStableIds is false, so rows are identified only by position.
        return 0;
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getChildrenCount(int groupPosition) {
        // Exactly one child per group.
        return 1;
    }

    @Override // android.widget.ExpandableListAdapter
    public final Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    @Override // android.widget.ExpandableListAdapter
    public final int getGroupCount() {
        return this.groups.size();
    }

    @Override // android.widget.ExpandableListAdapter
    public final long getGroupId(int groupPosition) {
        return 0;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean hasStableIds() {
        return false;
    }

    @Override // android.widget.ExpandableListAdapter
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if (view == null) {
            // Inflating with a null parent means the root layout params from the row XML are not
            // applied.
            view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.support_detail_child_row, null);
        }
        String value = (String) getChild(groupPosition, childPosition);
        TextView textView = (TextView) view.findViewById(R.id.textView);
        // A new getter is made on every bind and pointed at this row's TextView before
        // Html.fromHtml uses it.
        HtmlImageGetter htmlImageGetter = new HtmlImageGetter();
        htmlImageGetter.textView = textView;
        // Flag 0 is the legacy HTML mode. With a null tag handler, unknown tags are skipped.
        textView.setText(Html.fromHtml(value, 0, htmlImageGetter, null));
        // The callback is an InvokeAction built with kind 3 and this adapter, installed through
        // UrlClickMovementMethod so that taps on links in the answer reach it.
        textView.setMovementMethod(new UrlClickMovementMethod((Function1) new InvokeAction(3, this)));
        return view;
    }

    @Override // android.widget.ExpandableListAdapter
    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        Faq faq = this.groups.get(groupPosition);
        if (view == null) {
            view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.support_detail_parent_row, null);
        }
        TextView text = (TextView) view.findViewById(R.id.textView);
        AppCompatImageView arrowImage = (AppCompatImageView) view.findViewById(R.id.sdpr_iv_indicator);
        View findViewById = view.findViewById(R.id.sdpr_root);
        // An empty question hides the arrow.
        if (TextUtils.isEmpty(faq.getQuestionValue())) {
            arrowImage.setVisibility(View.GONE);
        } else {
            arrowImage.setVisibility(View.VISIBLE);
            // The image is set in both states because a recycled row may still show the arrow from
            // another group.
            if (isExpanded) {
                arrowImage.setImageResource(R.drawable.vc_rounded_up);
            } else {
                arrowImage.setImageResource(R.drawable.vc_rounded_down);
            }
        }
        // The color is set on both branches so a recycled row never keeps the highlight from an
        // expanded group it showed before.
        findViewById.setBackgroundColor(isExpanded ? view.getContext().getColor(R.color.expandable_list_selected) : view.getContext().getColor(R.color.color_white));
        text.setText(faq.getQuestionValue());
        return view;
    }
}
