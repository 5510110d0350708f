/*
 * Runs text through a model predictor for the integrity-detection task and reports whether the
 * predicted label is anything other than "none". checkIntegrity passes a 30-wide feature row of
 * zeros along with the text, so the text is the only input that varies between calls. A disabled
 * instance returns false.
 */
package analytics.filter;

import com.facebook.appevents.ml.ModelManager$Task;

import crashguard.ClassLoadGuard;

import inference.ModelPredictor;

public final class IntegrityChecker {
    public static final IntegrityChecker INSTANCE = new IntegrityChecker();
    public static boolean enabled;
    public static boolean initialized;

    public final boolean checkIntegrity(String text) {
        String predictedLabel;
        if (ClassLoadGuard.isObjectDisabled(this)) {
            return false;
        }
        try {
            boolean result = true;
            if (ClassLoadGuard.isObjectDisabled(this)) {
                // The label stays null here. Null is not "none", so the method goes on to return
                // true.
                predictedLabel = null;
            } else {
                try {
                    float[] features = new float[30];
                    for (int j = 0; j < 30; j++) {
                        features[j] = 0.0f;
                    }
                    String[] predictedResults = ModelPredictor.predict(ModelManager$Task.MTML_INTEGRITY_DETECT, new float[][]{features}, new String[]{text});
                    // A null result array and a null first label both count as "none", which gives
                    // false.
                    if (predictedResults != null) {
                        predictedLabel = predictedResults[0];
                        if (predictedLabel == null) {
                            predictedLabel = "none";
                        }
                    } else {
                        predictedLabel = "none";
                    }
                } catch (Throwable throwable) {
                    ClassLoadGuard.handleThrowable(this, throwable);
                    // After the predictor throws, the label is null, so the result ends up true,
                    // not false.
                    predictedLabel = null;
                }
            }
            if ("none".equals(predictedLabel)) {
                result = false;
            }
            return result;
        } catch (Throwable throwable) {
            // Only a failure outside the prediction step lands here and gives false.
            ClassLoadGuard.handleThrowable(this, throwable);
            return false;
        }
    }
}
