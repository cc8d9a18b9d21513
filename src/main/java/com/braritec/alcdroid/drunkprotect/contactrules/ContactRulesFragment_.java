/*
 * Subclass that wires ContactRulesFragment to its arguments, preference XML, options menu and
 * views. onCreate installs this fragment's own ThreadScope notifier and runs init_, which
 * registers the listener, reads contactRuleId and fetches the rules instance. It then inflates the
 * contact-rule preference XML, and the addPreferencesFromResource override looks up the category
 * and contact preferences and calls init(). After the view exists, onViewCreated notifies the
 * listener, which binds btnSave. The remove menu item and contact-picker results go to the base
 * class handlers, and FragmentBuilder_ packs the rule id into the arguments of new instances.
 */
package com.braritec.alcdroid.drunkprotect.contactrules;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.drunkprotect.DrunkProtectRules_;
import com.braritec.alcdroid.drunkprotect.LongSummaryPreferenceCategory;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.HashMap;
import java.util.Map;

import viewsupport.HasViews;
import viewsupport.OnViewChangedListener;
import viewsupport.ThreadScope;

public final class ContactRulesFragment_
  extends ContactRulesFragment
  implements HasViews, OnViewChangedListener
{

  /**
   * Argument key shared by the builder, which writes the rule id, and injectFragmentArguments_,
   * which reads it back.
   */
  public final static String CONTACT_RULE_ID_ARG = "contactRuleId";
  /**
   * Root view from onCreateView; it is null before that and again after onDestroyView, and
   * internalFindViewById then returns null.
   */
  private View contentView_;
  private final ThreadScope onViewChangedNotifier_ = new ThreadScope();
  /**
   * One bean per class: putBean with the same class replaces the earlier value, and getBean
   * returns null for a class never put.
   */
  private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object>();

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  /**
   * Runs inside onCreate while onViewChangedNotifier_ is installed, so the listener registration
   * goes to this fragment's notifier.
   */
  private void init_(Bundle savedInstanceState) {
    ThreadScope.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    rules = DrunkProtectRules_.getInstance_(getActivity());
    setHasOptionsMenu(true);
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    // With no arguments or no rule id key, contactRuleId keeps the value the base class gave it.
    if (args_ != null) {
      if (args_.containsKey(CONTACT_RULE_ID_ARG)) {
        contactRuleId = args_.getInt(CONTACT_RULE_ID_ARG);
      }
    }
  }

  @Override
  public void addPreferencesFromResource(int preferencesResId) {
    super.addPreferencesFromResource(preferencesResId);
    // The lookups must come after super inflates the XML; the keys come from string resources and
    // must match the keys in that XML.
    ruleModulesCategory = ((LongSummaryPreferenceCategory) findPreference(getString(R.string.drunkprotect_contact_rules)) );
    contactPreference = findPreference(getString(R.string.drunkprotect_contact));
    // The click listener is attached only when the contact preference exists; a click is reported
    // as handled.
    if (contactPreference!= null) {
      contactPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {


        @Override
        public boolean onPreferenceClick(Preference preference) {
          contactClicked();
          return true;
        }

      }
      );
    }
    // init() is called last so both preference fields are already set when it runs.
    init();
  }

  @SuppressWarnings("unchecked")
  public<T >T getBean(Class<T> beanClass) {
    // The unchecked cast holds because putBean only stores a value under a class of its own type.
    return ((T) beans_.get(beanClass));
  }

  @Override
  public<T extends View > T internalFindViewById(int id) {
    if (contentView_ == null) {
      return null;
    }
    return ((T) contentView_.findViewById(id));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the contact-picker request code is forwarded; any other request code is ignored here
    // after super has seen it.
    switch (requestCode) {
      // result of the contact picker
      case  1001:
        onContactPicked(resultCode, data);
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is kept so it can be put back once setup is done.
    ThreadScope previousScope_ = ThreadScope.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    addPreferencesFromResource(R.xml.drunkprotect_rules_contact);
    // Restored even though this fragment's notifier stays referenced by onViewChangedNotifier_ for
    // onViewCreated.
    ThreadScope.replaceNotifier(previousScope_);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    // The deletion menu is inflated before super, so any items the base class adds come after it.
    menuInflater.inflate(R.menu.action_mode_deletion, menu);
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
    // btnSave is dropped with the view so the button is not held past the view's lifetime;
    // onViewChanged binds it again.
    btnSave = null;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the remove item is handled here and consumed; every other item goes to super.
    if (item.getItemId() == R.id.menu_remove) {
      deleteRuleClicked();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The button is looked up through internalFindViewById, so this needs contentView_ to be set;
    // it is null if the layout has no btnSave.
    btnSave = ((FloatingActionButton) hasViews.internalFindViewById(R.id.btnSave));
    initBtnSave();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The notification comes after super so the view hierarchy is complete when btnSave is looked
    // up.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public<T >void putBean(Class<T> beanClass, T bean) {
    beans_.put(beanClass, bean);
  }

  public static class FragmentBuilder_
      extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder_, ContactRulesFragment> {


    @Override
    public ContactRulesFragment build() {
      // The builder returns this subclass, so the wiring above runs for fragments made through it.
      ContactRulesFragment_ fragment_ = new ContactRulesFragment_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ contactRuleId(int contactRuleId) {
      // Returns the builder so the call can be chained before build().
      args.putInt(CONTACT_RULE_ID_ARG, contactRuleId) ;
      return this;
    }

  }

}
