/*
 * Joins Declaration and ModelProvider into one interface, adding no members.
 */
package app.model5;

import descriptors.Declaration;

public interface ModelContract extends Declaration, ModelProvider {}
