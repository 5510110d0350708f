/*
 * Pairs a Conversions API section with a user-and-app data field so the pair can act as a value
 * key, with equality and hashing over both parts.
 */
package analytics.mapping;

import com.facebook.appevents.cloudbridge.ConversionsAPISection;
import com.facebook.appevents.cloudbridge.ConversionsAPIUserAndAppDataField;

public final class SectionFieldMapping {
  public ConversionsAPISection section;
  public ConversionsAPIUserAndAppDataField field;

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof SectionFieldMapping)) {
      return false;
    }

    SectionFieldMapping sectionFieldPair = (SectionFieldMapping) o;

    // Both parts are compared by reference with != and ==, not with equals.
    if (this.section != sectionFieldPair.section) {
      return false;
    }
    return field == sectionFieldPair.field;
  }

  @Override
  public int hashCode() {
    int result = section.hashCode();
    // Combines the two hashes as 31 * sectionHash + fieldHash, using 0 for a null field; for
    // example, section hash 7 and a null field give 217.
    result = 31 * result + (field == null ? 0 : field.hashCode());
    return result;
  }

  @Override
  public String toString() {
    return "SectionFieldMapping(section=" + this.section + ", field=" + this.field + ")";
  }
}
