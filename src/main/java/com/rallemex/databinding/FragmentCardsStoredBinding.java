/*
 * Binds the fragment_cards_stored layout: a RecyclerView of stored cards, a LinearLayout for the
 * empty state and a button to add a card. bind resolves the three ids in that order and raises a
 * NullPointerException naming the first absent one, so a returned binding has every field set.
 * Both inflate overloads lead to bind, and getRoot returns the LinearLayout passed to it.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_cards_stored: the saved cards screen: the cards list, the empty state and the add-new-card button.
 */
public final class FragmentCardsStoredBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView storedCards;

    @NonNull
    public final LinearLayout noDataScreen;

    @NonNull
    public final Button addNewCard;

    private FragmentCardsStoredBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView storedCards, @NonNull LinearLayout noDataScreen, @NonNull Button addNewCard) {
        this.rootView = rootView;
        this.storedCards = storedCards;
        this.noDataScreen = noDataScreen;
        this.addNewCard = addNewCard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCardsStoredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardsStoredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's root, which bind needs;
        // parent still provides layout params.
        View root = inflater.inflate(R.layout.fragment_cards_stored, parent, false);
        // attachToParent true with a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCardsStoredBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.storedCards;
        RecyclerView storedCards = rootView.findViewById(id);
        if (storedCards == null) {
            return missing(rootView, id);
        }
        id = R.id.noDataScreen;
        LinearLayout noDataScreen = rootView.findViewById(id);
        if (noDataScreen == null) {
            return missing(rootView, id);
        }
        id = R.id.addNewCard;
        Button addNewCard = rootView.findViewById(id);
        if (addNewCard == null) {
            return missing(rootView, id);
        }
        // The root must be a LinearLayout or the cast throws ClassCastException.
        return new FragmentCardsStoredBinding((LinearLayout) rootView, storedCards, noDataScreen, addNewCard);
    }

    /**
     * Throws after reading the id's resource name. Its binding return type only exists so callers
     * can write return missing(...).
     */
    private static FragmentCardsStoredBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
