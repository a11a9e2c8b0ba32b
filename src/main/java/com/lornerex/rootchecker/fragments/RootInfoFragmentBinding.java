/*
 * Sets the two text view fields of a RootInfoFragment from finder.a using their layout ids, and
 * nulls them again in unbind. unbind throws IllegalStateException if it is called a second time on
 * the same binding.
 */
package com.lornerex.rootchecker.fragments;

import android.widget.TextView;

import butterknife.Unbinder;

import com.lornerex.rootchecker.R;

public class RootInfoFragmentBinding<T extends RootInfoFragment> implements Unbinder {
    protected T target;

    public RootInfoFragmentBinding(T target, butterknife.internal.Finder finder, Object source) {
        this.target = target;

        target.whatIsRootTextView = finder.a(source, R.id.whatIsRootTextView, "field 'whatIsRootTextView'", TextView.class);
        target.whyToRootTextView = finder.a(source, R.id.whyToRootTextView, "field 'whyToRootTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.whatIsRootTextView = null;
        target.whyToRootTextView = null;

        this.target = null;
    }
}
