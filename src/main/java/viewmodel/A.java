package viewmodel;

/** An entry point of the activity component (app.component.ViewModelComponent implements it); it adds no members. */
public interface A {
}
