/*
 * Wraps one SellerQuestionModel as an item. Equality depends only on the wrapped model. The hash
 * mixes the model's hash with constant false and zero inputs, which matches toString, where the
 * like and expansion fields are fixed.
 */
package app.cytalia;

import app.basket.ItemDiffCallback;
import app.model6.SellerQuestionModel;
import utils.HashUtils;
import app.helpers2.Util2;

public final class CytaLiaAdapterModel {
        /**
         * A shared static ItemDiffCallback instance built with argument 25.
         */
        public static final ItemDiffCallback DEFAULT_KEY = new ItemDiffCallback(25);
        public final  SellerQuestionModel model;
        public CytaLiaAdapterModel(SellerQuestionModel sellerQuestionModel) {
        model = sellerQuestionModel;
    }

        @Override
        public final boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object instanceof CytaLiaAdapterModel) {
            CytaLiaAdapterModel cytaLiaAdapterModel = (CytaLiaAdapterModel) object;
                return model.equals(cytaLiaAdapterModel.model);
        }
            return false;
    }

        @Override
        public final int hashCode() {
            // Every input besides model.hashCode() is a constant, so equal models give equal
            // hashes and hashCode stays consistent with equals.
            int hash = HashUtils.hashBoolean(Util2.combineHash(0, HashUtils.hashBoolean(model.hashCode() * 31, 31, false), 31), 31, false);
            return Boolean.hashCode(false) + hash;
    }

        @Override
        public final String toString() {
            // Only the model part varies; isLiked, numberOfLikes and both expanded flags are
            // printed as fixed literals.
            return "CytaLiaAdapterModel(model=" + model + ", isLiked=false, numberOfLikes=0, questionIsExpanded=false, answerIsExpanded=false)";
    }
}
