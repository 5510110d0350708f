/*
 * Builds a purchase query object from a billing library reached through reflection. It chains a
 * static builder factory, a product-type setter, a list setter and a build call, using the handles
 * from the constructor in that fixed order. A null from any step, or any throwable, makes the
 * method return null.
 */
package app.billing;

import com.facebook.appevents.iap.InAppPurchaseUtils$IAPProductType;

import app.helpers.AppHelper;

import shield.ClassLoadGuard;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class BillingQueryBuilder {
    public static BillingQueryBuilder sInstance;
    public static final AppHelper lock = new AppHelper(13);
    public final Class clientBuilderClass;
    public final Method newBuilderMethod;
    public final Class purchaseQueryClass;
    public final Method setListMethod;
    public final Method setProductTypeMethod;
    public final Method buildMethod;

    public BillingQueryBuilder(Class clientBuilderClass, Class purchaseQueryClass, Method newBuilderMethod, Method setProductTypeMethod, Method setListMethod, Method buildMethod) {
        this.clientBuilderClass = clientBuilderClass;
        this.purchaseQueryClass = purchaseQueryClass;
        this.newBuilderMethod = newBuilderMethod;
        this.setProductTypeMethod = setProductTypeMethod;
        this.setListMethod = setListMethod;
        this.buildMethod = buildMethod;
    }

    public final Object buildPurchaseQuery(InAppPurchaseUtils$IAPProductType skuType, ArrayList arrayList) {
        Class cls = this.purchaseQueryClass;
        Method setProductType = this.setProductTypeMethod;
        Method newBuilder = this.newBuilderMethod;
        if (ClassLoadGuard.isDisabled(this)) {
            return null;
        }
        try {
            // newBuilder is invoked with a null receiver, so it must be static. Each later step is
            // invoked on the object the previous step returned.
            Object builder = FormUtils.invokeMethod(this.clientBuilderClass, newBuilder, null);
            if (builder == null) {
                return null;
            }
            // The product type is passed as its field a, not as the enum constant itself.
            Object withProductType = FormUtils.invokeMethod(cls, setProductType, builder, skuType.a);
            if (withProductType == null) {
                return null;
            }
            Object withList = FormUtils.invokeMethod(cls, this.setListMethod, withProductType, arrayList);
            if (withList == null) {
                return null;
            }
            // For example, with a list of two ids the result is whatever build returns for a
            // builder holding that type and that list. On failure the caller gets null, never an
            // exception.
            return FormUtils.invokeMethod(cls, this.buildMethod, withList);
        } catch (Throwable th) {
            ClassLoadGuard.handleThrowable(this, th);
            return null;
        }
    }
}
