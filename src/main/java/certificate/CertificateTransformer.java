/*
 * Single-method contract that maps one X.509 certificate to another certificate.
 */
package certificate;

import java.security.cert.X509Certificate;

public interface CertificateTransformer {
    X509Certificate transform(X509Certificate certificate);
}
