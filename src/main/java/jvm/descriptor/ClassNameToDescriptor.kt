package jvm.descriptor

// Wraps names longer than one character as "L<name>;", single-character (primitive) names stay as they are.
val ClassNameToDescriptor: (String) -> String = { name: String ->
    if (name.length > 1) "L$name;" else "$name"
}
