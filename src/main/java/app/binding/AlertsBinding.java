/*
 * Holds direct references to the alerts screen's list, content text, header text and update
 * button. Each is found once by id under a root view, so callers avoid repeated lookups. bind does
 * every lookup and either returns a binding whose fields all refer to views found under that root,
 * or throws.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallemex.rallemex.R;
import com.google.android.material.button.MaterialButton;

import app.helper.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class AlertsBinding implements ViewBinding {
  public final RecyclerView alerts;

  public final TextView content;

  public final TextView headerText;

  public final MaterialButton updateButton;

  public final View rootView;

  /**
   * Arguments are stored as given, with no null checks. Only bind guarantees non-null views.
   */
  public AlertsBinding(View rootView, RecyclerView alerts,
      TextView content, TextView headerText,
      MaterialButton updateButton) {
    this.rootView = rootView;
    this.alerts = alerts;
    this.content = content;
    this.headerText = headerText;
    this.updateButton = updateButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks views up in a fixed order inside a labeled block. Each step records its id first, so a
   * null result breaks out with id naming the first missing view, and that name becomes the
   * NullPointerException message. contentLayout and headerLayout must exist as well, but only
   * their presence is checked; they are not stored.
   */
  public static AlertsBinding bind(ViewGroup rootView) {
    int id;
    missingId: {
      id = R.id.alerts;
      RecyclerView alerts = (RecyclerView) ViewFinder.findRequiredView(R.id.alerts, rootView);
      if (alerts == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) ViewFinder.findRequiredView(R.id.content, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewFinder.findRequiredView(R.id.contentLayout, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = (LinearLayout) ViewFinder.findRequiredView(R.id.headerLayout, rootView);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = (TextView) ViewFinder.findRequiredView(R.id.headerText, rootView);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.updateButton;
      MaterialButton updateButton = (MaterialButton) ViewFinder.findRequiredView(R.id.updateButton, rootView);
      if (updateButton == null) {
        break missingId;
      }

      return new AlertsBinding(rootView, alerts, content, headerText, updateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
