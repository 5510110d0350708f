/*
 * Abstract base with no members, extended by AuthModel, NoDataModel and SectionModel.
 */
package app.checkout3;

public abstract class ListItemModel {
}
