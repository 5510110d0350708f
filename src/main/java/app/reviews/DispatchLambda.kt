/*
 * Runs one of several deferred computations chosen by the integer kind, casting receiver and
 * argument to the types that branch expects. The branches cover several areas: forwarding an id to
 * an optional callback, creating fragment view models, handling camera results and settings,
 * submitting a support form, and resolving types, annotations, qualifiers, functions and built-in
 * classes for reflection. The object keeps no state beyond its three constructor values, so each
 * invoke recomputes its result from them. A kind paired with the wrong receiver or argument type
 * fails with ClassCastException at the first cast.
 */
package app.reviews

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import annotations.AnnotationSet
import annotationtext.EntryFormatter
import app.base2.DisposableViewModel
import com.rallemex.rallemex.R
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns as BuiltInsBase
import builtinsjvm.BuiltInsSettingsProvider
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns as PlatformBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import builtinsjvm.SyntheticInterfaceFactory
import builtinsjvm.SyntheticMemberScope
import app.camera.CameraLauncher
import app.camera.CameraParcelable
import app.camera.CanceledResult
import com.rallemex.rallemex.canvas.CanvasViewModel
import classkeys.ClassKey
import com.rallemex.rallemex.canvas.CanvasFragment
import com.rallemex.rallemex.canvas.dialog.CanvasPreviewDialogFragment
import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.rallemex.ui.order.list.AllOrdersPageFragment
import com.rallemex.rallemex.ui.order.list.OrdersFilterSheet
import com.rallemex.rallemex.ui.products.filter.FilterCategoryFragment
import com.rallemex.rallemex.ui.products.filter.FilterChooseFragment
import com.rallemex.rallemex.ui.products.filter.FilterFragment
import com.rallemex.rallemex.ui.products.filter.FilterPriceFragment
import com.rallemex.rallemex.ui.products.list.ProductListFragment
import com.rallemex.corev2.widget.CSTextInputEditText
import com.rallemex.library.camera.CameraXFragment
import com.rallemex.library.camera.presenter.capture.Config
import androidx.core.os.BundleCompat
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassDeclaration
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor as ConstructorMember
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as DeclarationContainer
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor as FunctionMember
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import app.products.filter.FilterCategoryArgsProvider
import app.products.filter.FilterChooseArgsProvider
import app.products.filter.FilterPriceArgsProvider
import app.products.filter.FilterQueryArgsProvider
import app.products.filter.FilterViewModel
import inlineclasses.InlineClassChecks
import javaresolver.PackageOwner
import javaresolver.ResolverContext
import kotlin.reflect.KVariance
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import lazyscope.LazyPackageScope
import lazyscope.PackageFragment
import app.checkout.card.LiveDataConsumer
import app.model6.ContactMessage
import app.model6.SellerQuestionModel
import kotlin.reflect.jvm.internal.impl.name.Name as Identifier
import androidx.navigation.NavBackStackEntry
import orderui.OrderFilterFactory
import app.productlist.ProductListArgsProvider
import projections.ArgumentProjection
import qualifiers.QualifierComputer
import qualifiers.QualifierDefaults
import reflectcore.ClassMapper
import reflectcore.IndexedTypeLambda
import reflectcore.MemberRenderer
import reflectcore.ReflectedFunction
import reflectcore.SignatureMapper
import reflection.ReflectedType
import reflection.ReflectedTypeLambda
import resolvercore.LazyPackageProvider
import resolvercore.ResolverComponents
import androidx.activity.result.ActivityResult
import signatures.TypeDescriptors
import kotlin.reflect.jvm.internal.impl.storage.StorageManager as Storage
import syntheticclasses.SyntheticClass
import typemarkers.TypeMarker
import typeresolution.ResolutionOwner
import typeresolution.TypeResolutionContext
import types.LazyResolvedType
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ResolvedType
import types.TypeSubstitutable
import app.viewholders.MultiViewHolder
import app.viewholders.SupportListAdapter

/**
 * Shared implementation of several deferred computations; [kind] selects which one runs
 * on [receiver] and [argument].
 */
class DispatchLambda(val kind: Int, val receiver: Any?, val argument: Any?) : () -> Any? {
   /**
    * Every branch returns a value; branches that only cause side effects return Unit explicitly so
    * the shared return type stays Any?.
    */
   override fun invoke(): Any? {
      when (kind)  {
         // The receiver is an optional one-argument function: when it is null nothing runs,
         // otherwise it gets the review's id, and Unit is returned either way.
         0 -> {
            (receiver as ((Any?) -> Any?)?)?.invoke((argument as ReviewsModel).id)
            return Unit
         }
         1 -> {
            // Kind 1 turns the Kotlin type arguments of the reflected type into projections, one
            // per argument, in declaration order.
            val reflectedType = receiver as ReflectedType
            val javaTypeProvider = argument as (() -> Any?)?
            val arguments = reflectedType.type.arguments
            // A non-generic type returns an empty list at once, without reading the Java type
            // provider.
            if (arguments.isEmpty()) {
               return emptyList<Any?>()
            }
            return arguments.mapIndexed { index, typeArgument ->
               val argumentJavaType = if (javaTypeProvider == null) {
                  null
               } else {
                  IndexedTypeLambda(ReflectedTypeLambda(reflectedType, 1), index, 0)
               }
               // A star projection has no type of its own, so it maps to the shared STAR value and
               // no ReflectedType is built for it.
               if (typeArgument.isStarProjection) {
                  ArgumentProjection.STAR
               } else {
                  val argumentType = ReflectedType(typeArgument.type, argumentJavaType)
                  // 0 = invariant, 1 = in, 2 = out
                  when (typeArgument.projectionKind.ordinal) {
                     0 -> ArgumentProjection(KVariance.INVARIANT, argumentType)
                     1 -> ArgumentProjection(KVariance.IN, argumentType)
                     2 -> ArgumentProjection(KVariance.OUT, argumentType)
                     else -> throw NoWhenBranchMatchedException()
                  }
               }
            }
         }
         2 -> {
            // Kinds 2 and 3 read the Lazy's value here, which forces the navigation back-stack
            // entry to exist at the moment the filter factory is created.
            val activity = (receiver as AllOrdersPageFragment).requireActivity()
            return OrderFilterFactory.create(activity, ((argument as Lazy<*>).value as NavBackStackEntry).defaultViewModelProviderFactory)
         }
         3 -> {
            val activity = (receiver as OrdersFilterSheet).requireActivity()
            return OrderFilterFactory.create(activity, ((argument as Lazy<*>).value as NavBackStackEntry).defaultViewModelProviderFactory)
         }
         4 -> {
            // Kind 4 assumes the holder's layout contains all four input ids; their text is read
            // as entered, with no trimming or validation.
            val viewModel = (receiver as SupportListAdapter).vm
            val form = (argument as MultiViewHolder).binding.root
            val name = form.findViewById<CSTextInputEditText>(R.id.name).text.toString()
            val email = form.findViewById<CSTextInputEditText>(R.id.email).text.toString()
            val orderId = form.findViewById<CSTextInputEditText>(R.id.orderId).text.toString()
            val message = form.findViewById<CSTextInputEditText>(R.id.message).text.toString()
            // The use case reports its outcome into messageResult through LiveDataConsumer, and
            // the subscription is handed to trackDisposable on the same view model.
            viewModel.trackDisposable(viewModel.contactMessageUseCase.execute(ContactMessage(name, email, orderId, message), LiveDataConsumer(viewModel.messageResult, 2)))
            return Unit
         }
         5 -> {
            // Kinds 5 to 8 and 13 all create a FilterViewModel. They differ only in the fragment
            // type and the args provider used as the factory. The argument supplies the
            // ViewModelStore, so the instance is shared with whichever owner that store belongs
            // to. Reading value creates the view model during this call.
            val fragment = receiver as FilterCategoryFragment
            return fragment.createViewModelLazy(FilterViewModel::class, argument as () -> ViewModelStore, factoryProducer = { FilterCategoryArgsProvider(fragment, 2)() as ViewModelProvider.Factory })
               .value as DisposableViewModel
         }
         6 -> {
            val fragment = receiver as FilterChooseFragment
            return fragment.createViewModelLazy(FilterViewModel::class, argument as () -> ViewModelStore, factoryProducer = { FilterChooseArgsProvider(fragment, 2)() as ViewModelProvider.Factory })
               .value as DisposableViewModel
         }
         7 -> {
            val fragment = receiver as FilterFragment
            return fragment.createViewModelLazy(FilterViewModel::class, argument as () -> ViewModelStore, factoryProducer = { FilterQueryArgsProvider(fragment, 2)() as ViewModelProvider.Factory })
               .value as DisposableViewModel
         }
         8 -> {
            val fragment = receiver as FilterPriceFragment
            return fragment.createViewModelLazy(FilterViewModel::class, argument as () -> ViewModelStore, factoryProducer = { FilterPriceArgsProvider(fragment, 2)() as ViewModelProvider.Factory })
               .value as DisposableViewModel
         }
         // Kind 9: a RESULT_OK result with extras hands the captured parcelable to resultHandler.
         // Any other result code, or a result without extras, reports CanceledResult instead.
         9 -> {
            val launcher = argument as CameraLauncher
            val result = receiver as ActivityResult
            if (result.resultCode == Activity.RESULT_OK && result.data?.extras != null) {
               val data = result.data
               if (data != null) {
                  val extras = data.extras ?: return Unit
                  // If the extras have no CameraParcelable under this key, the branch returns
                  // without calling resultHandler at all.
                  val captured: CameraParcelable = BundleCompat.getParcelable(
                     extras,
                     "CameraController_KEY_RESULT",
                     CameraParcelable::class.java
                  ) ?: return Unit
                  launcher.resultHandler.invoke(captured)
               }
               return Unit
            }
            launcher.resultHandler.invoke(CanceledResult)
            return Unit
         }
         10 -> {
            // Kind 10 prefers the Config carried in the hosting activity's intent. The argument is
            // the fallback when the intent, its extras or that key is absent.
            val intent = (receiver as CameraXFragment).requireActivity().intent
            // An empty Bundle stands in for missing extras, so the lookup still runs and simply
            // yields null.
            val extras = intent?.extras ?: Bundle()
            return BundleCompat.getParcelable(extras, "CameraXActivity.ARG", Config::class.java)
               ?: argument as Config
         }
         11 -> {
            // Kinds 11 and 14 create the CanvasViewModel with the fragment's own default factory,
            // using the store passed in as argument.
            val fragment = receiver as CanvasFragment
            return fragment.createViewModelLazy(CanvasViewModel::class, argument as () -> ViewModelStore, factoryProducer = { fragment.defaultViewModelProviderFactory })
               .value as DisposableViewModel
         }
         12 -> {
            // Kind 12 looks the key's name up among the module's built-in classes and returns that
            // class's default type.
            val context = receiver as ResolverContext
            val key = argument as ClassKey
            return (context.components as ResolverComponents).module.builtIns.getBuiltInClassByFqName(key.name).defaultType
         }
         13 -> {
            val fragment = receiver as ProductListFragment
            return fragment.createViewModelLazy(FilterViewModel::class, argument as () -> ViewModelStore, factoryProducer = { ProductListArgsProvider(fragment, 2)() as ViewModelProvider.Factory })
               .value as DisposableViewModel
         }
         14 -> {
            val fragment = receiver as CanvasPreviewDialogFragment
            return fragment.createViewModelLazy(CanvasViewModel::class, argument as () -> ViewModelStore, factoryProducer = { fragment.defaultViewModelProviderFactory })
               .value as DisposableViewModel
         }
         15 -> {
            // Kind 15 takes its annotations from an Annotated element, while kind 16 receives an
            // AnnotationSet directly. Both force the context's lazy resolver for qualifier
            // defaults, which may be null.
            val context = receiver as ResolverContext
            val annotations = (argument as Annotated).annotations
            return QualifierComputer.compute(
               (context.components as ResolverComponents).qualifierResolver,
               (context.lazyTypeResolver as Lazy<*>).value as QualifierDefaults?,
               annotations
            )
         }
         16 -> {
            val context = receiver as ResolverContext
            val annotations = argument as AnnotationSet
            return QualifierComputer.compute(
               (context.components as ResolverComponents).qualifierResolver,
               (context.lazyTypeResolver as Lazy<*>).value as QualifierDefaults?,
               annotations
            )
         }
         17 -> {
            // Kind 17 builds a new PackageFragment on each call; this branch does no caching.
            val provider = receiver as LazyPackageProvider
            val owner = argument as PackageOwner
            return PackageFragment(provider.context, owner)
         }
         18 -> {
            // Kind 18 loads the annotations of a protobuf Type through the components' annotation
            // loader, resolving names with the nameResolver held by the same object.
            val deserializer = receiver as kotlin.reflect.jvm.internal.impl.serialization.deserialization.A
            val type = argument as ProtoBuf.Type
            val scope = deserializer.a
            return scope.components.annotationAndConstantLoader.loadTypeAnnotations(type, scope.nameResolver)
         }
         19 -> {
            // Kind 19 asks the components' finder for the class names it knows in the scope
            // owner's package.
            val context = receiver as ResolverContext
            val scope = argument as LazyPackageScope
            val finder = (context.components as ResolverComponents).finder
            val packageName = scope.owner.fqName
            return finder.knownClassNames(packageName)
         }
         20 -> {
            // Kind 20 loads the annotations of one enum entry and copies them into a List.
            val deserializedClass =
               receiver as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.B
            val entry = argument as ProtoBuf.EnumEntry
            return (deserializedClass.l.components.annotationAndConstantLoader
               .loadEnumEntryAnnotations(deserializedClass.u, entry) as Iterable<*>).toList()
         }
         21 -> {
            // Kind 21 finds the one descriptor whose mapped JVM signature equals the function's
            // signature. For example, with overloads foo(I)V and foo(J)V, the signature "foo(J)V"
            // matches only the second.
            val function = receiver as ReflectedFunction
            val name = argument as String
            val container = function.container
            val signature = function.signature
            val members: Collection<*>
            val matching: List<Any?>
            // The name "<init>" selects the container's constructors; any other name selects the
            // functions with that name.
            if (name == "<init>") {
               members = container.constructorDescriptors.toList()
               matching = members.filter { member ->
                  val constructor = member as ConstructorMember
                  val memberSignature = if (constructor.isPrimary) {
                     // For a primary constructor of an inline class, the trailing V is dropped and
                     // the class's own descriptor is appended. For example, "constructor-impl(I)V"
                     // becomes "constructor-impl(I)" followed by that class descriptor. A
                     // signature without that prefix and suffix fails the require with
                     // IllegalArgumentException.
                     if (InlineClassChecks.isInlineClass(constructor.containingDeclaration)) {
                        // Inline class constructors are mapped to a static "constructor-impl" method
                        val jvmSignature = SignatureMapper.mapSignature(constructor).asString()
                        require(jvmSignature.startsWith("constructor-impl") && jvmSignature.endsWith(")V")) {
                           "Invalid signature of $constructor: $jvmSignature"
                        }
                        jvmSignature.removeSuffix("V") + TypeDescriptors.descriptorOf(constructor.containingDeclaration)
                     } else {
                        SignatureMapper.mapSignature(constructor).asString()
                     }
                  } else {
                     SignatureMapper.mapSignature(constructor).asString()
                  }
                  memberSignature == signature
               }
            } else {
               members = container.getFunctions(Identifier.identifier(name))
               matching = members.filter { SignatureMapper.mapSignature(it as FunctionMember).asString() == signature }
            }
            // Both no match and several matches are errors. The message lists every candidate, or
            // states that none were found.
            if (matching.size != 1) {
               val membersText = members.joinToString("\n", transform = MemberRenderer.describe)
               throw KotlinReflectionInternalError(
                  "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                     if (membersText.isEmpty()) " no members found" else "\n$membersText"
               )
            }
            return matching.single() as FunctionMember
         }
         22 -> {
            // Kind 22 finds the Java generic type that corresponds to a Kotlin supertype. The
            // supertype's classifier must be a class that maps to a Java class, otherwise the
            // branch throws.
            val supertype = receiver as ResolvedType
            val kType = argument as kotlin.reflect.jvm.internal.C
            val classifier = supertype.constructor.declarationDescriptor
            if (classifier !is ClassDeclaration) {
               throw KotlinReflectionInternalError("Supertype not a class: $classifier")
            }
            val superClass = ClassMapper.javaClassOf(classifier)
               ?: throw KotlinReflectionInternalError("Unsupported superclass of $kType: $classifier")
            val jClass = kType.b
            // When the supertype matches the direct superclass, its generic form is returned.
            // Otherwise the position in getInterfaces is used, because Java reports generic
            // interfaces in that same order. An interface that is not declared directly throws.
            return if (jClass.superclass == superClass) {
               jClass.genericSuperclass!!
            } else {
               val index = jClass.interfaces.indexOf(superClass)
               if (index < 0) {
                  throw KotlinReflectionInternalError("No superclass of $kType in Java reflection for $classifier")
               }
               jClass.genericInterfaces[index]!!
            }
         }
         23 -> {
            // Kind 23 builds text of the form "@" plus the canonical name, followed by the map
            // entries in parentheses. Entries are formatted by EntryFormatter.format and separated
            // by ", ". An empty map gives "@java.lang.Deprecated()" for that class.
            val annotationClass = receiver as Class<*>
            val values = argument as Map<*, *>
            val builder = StringBuilder()
            builder.append('@')
            builder.append(annotationClass.canonicalName)
            values.entries.joinTo(builder, ", ", "(", ")", transform = EntryFormatter.format)
            return builder.toString()
         }
         24 -> {
            // Kind 24 runs the lazy type's computation on every call, then converts the resulting
            // marker through the context.
            val context = receiver as TypeResolutionContext
            val type = (argument as LazyResolvedType).computation.invoke() as TypeMarker
            return context.asResolvedType(type)
         }
         25 -> {
            val owner = receiver as ResolutionOwner
            val context = argument as TypeResolutionContext
            // Kind 25 forces the owner's lazy parameters and treats null as an empty list. It
            // resolves each parameter against the context, keeping their order.
            val parameters = (owner.lazyParameters as Lazy<*>).value as List<*>?
            return (parameters ?: emptyList<Any?>()).map { (it as TypeSubstitutable).resolve(context) }
         }
         26 -> {
            (receiver as ((Any?) -> Any?)?)?.invoke((argument as SellerQuestionModel).sellerQuestionIdToken)
            return Unit
         }
         27 -> {
            // Kind 27 builds an abstract synthetic interface in a container made from the module,
            // with Any as its only supertype.
            val factory = receiver as SyntheticInterfaceFactory
            val storage = argument as Storage
            val createContainer = factory.containerFactory
            val module = factory.module
            val container = createContainer.invoke(module) as DeclarationContainer
            val syntheticClass = SyntheticClass(
               container,
               SyntheticInterfaceFactory.INTERFACE_NAME,
               Modality.ABSTRACT,
               ClassKind.INTERFACE,
               listOf(module.builtIns.anyType),
               storage
            )
            // initialize is called before the class is returned. It receives a member scope that
            // shares the same storage, an empty set and null.
            syntheticClass.initialize(SyntheticMemberScope(storage, syntheticClass), emptySet<Any?>(), null)
            return syntheticClass
         }
         28 -> {
            // Kind 28 wraps the built-ins in a settings provider and pairs it with their module
            // and the given storage to build the customizer.
            val builtIns: BuiltInsBase = receiver as PlatformBuiltIns
            val storage = argument as Storage
            val module = builtIns.builtInsModule
            return JvmBuiltInsCustomizer(module, storage, BuiltInsSettingsProvider(0, builtIns))
         }
         else -> {
            // Every kind not handled above, including negative values, ends here. The branch looks
            // up the synthetic interface by class id across the owner module's dependencies.
            // NotFoundClasses, backed by the given storage, lets the lookup produce a class even
            // when none is found.
            val customizer = receiver as kotlin.reflect.jvm.internal.impl.builtins.jvm.B
            val storage = argument as Storage
            val module = customizer.g().ownerModuleDescriptor
            val classId = SyntheticInterfaceFactory.INTERFACE_CLASS_ID
            val contextModule = customizer.g().ownerModuleDescriptor
            return FindClassInModuleKt
               .findNonGenericClassAcrossDependencies(module, classId, NotFoundClasses(storage, contextModule))
               .defaultType
         }
      }
   }
}
