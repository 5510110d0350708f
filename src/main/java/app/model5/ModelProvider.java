/*
 * A descriptor and owner that exposes class metadata, a property index, an index map and a name
 * source through getters.
 */
package app.model5;

import descriptors.Descriptor;
import descriptors.Owner;

import index.IndexMap;
import index.PropertyIndex;

import metadata.ClassMetadata;

public interface ModelProvider extends Descriptor, Owner {
    ClassMetadata getMetadata();

    PropertyIndex getPropertyIndex();

    IndexMap getIndexMap();

    ModelNameProvider getNameSource();
}
