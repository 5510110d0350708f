/*
 * Computes one value per call to invoke, with the kind of value fixed by the integer id given at
 * construction. invoke casts target to the type that id expects and builds the result from it.
 * Most ids return a fragment's arguments Bundle and throw IllegalStateException when it is null.
 * The other ids build function lists with fake overrides, annotation argument maps, member scopes
 * and name sets, or start a card save request. A target of the wrong type for its id fails with
 * ClassCastException at the cast.
 */
package app.datepicker

import actions.DeferredAction
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import app.cardsave.SaveCardConsumer
import com.rallemex.rallemex.ui.checkout.shared.summary.SummaryViewModel
import builtins.StandardFqNames
import com.rallemex.rallemex.datepicker.DatePickerFragment
import com.rallemex.rallemex.network.usecases.storedcards.SaveCardPostUseCase
import com.rallemex.rallemex.survey.SurveyFragment
import com.rallemex.rallemex.tune.sss.SytaNexFragment
import com.rallemex.rallemex.ui.cards.save.CardSaveSheet
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductSheet
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductsSheet
import com.rallemex.rallemex.ui.checkout.shared.summary.SummaryView
import com.rallemex.rallemex.ui.checkout.summary.OrderSummaryDetailSheet
import com.rallemex.rallemex.ui.checkout.thanks.ThanksFragment
import com.rallemex.rallemex.ui.comment.search.CommentSearchFragment
import com.rallemex.rallemex.ui.common.imageslider.ImageSliderSheet
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyInfoSheet
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyOrderDetailSheet
import com.rallemex.rallemex.ui.products.order.OrderProductsSheet
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailSheet
import com.rallemex.rallemex.ui.videocard.create.VideoCardCreateOrUpdateFragment
import com.rallemex.rallemex.ui.videoplayer.FullScreenVideoPlayerFragment
import com.rallemex.rallemex.ui.webview.HtmlContentSheet
import constants.EnumValue
import declarations.CallableMember
import declarations.Declaration
import declarations.FunctionMember
import declarations.PropertyMember
import descriptorimpl.SimpleFunction
import deserialization.ClassDeserializer
import deserializedscopes.DeserializedMemberScope
import deserializedscopes.DeserializedTypeParameter
import javaannotations.AnnotationArgumentMapper
import javaannotations.JavaAnnotationNames
import javaannotations.JavaRetentionAnnotation
import javaannotations.JavaTargetAnnotation
import javapackages.JvmPackageScope
import javaresolver.ResolverComponents
import nameresolver.NameResolverUtils
import names.ClassId
import names.Name
import overriding.OverrideResolver
import packagefragments.DeserializedPackageFragment
import reflectjava.ArrayArgument
import reflectjava.EnumEntries
import reflectjava.EnumValueArgument
import scopes.FakeOverrideStrategy
import scopes.GivenFunctionsScope
import scopes.MemberScope
import scopes.SubstitutingScope
import scopeutils.ScopeUtils
import smartcollections.compact
import typeenhancement.ReportLevelSettings
import viewutils.ViewUtils

/**
 * id selects the branch of invoke and target is the one object that branch reads; neither
 * reference can be reassigned, so an instance always computes the same kind of value from the same
 * object.
 */
class ArgumentsSupplier(val id: Int, val target: Any?) : Function0<Any?> {
    /**
     * Nothing is cached: each call recomputes its value and repeats any side effect, such as
     * starting a card save request or running a DeferredAction.
     */
    override fun invoke(): Any? {
        // Branches are not in numeric order; ids 0 through 28 each have their own branch, and any
        // other id, for example 29 or -1, takes the else branch.
        when (this.id) {
            0 -> {
                val fragment = target as DatePickerFragment
                val arguments = fragment.arguments
                // A fragment created without a Bundle has null arguments; throwing here puts the
                // fragment's toString in the message instead of handing null to a caller that
                // expects a Bundle.
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            1 -> {
                val fragment = target as SurveyFragment
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            5 -> {
                // Builds the function list of a GivenFunctionsScope: its declared functions plus
                // fake overrides generated for callable members inherited from every supertype of
                // the containing class.
                val scope = target as GivenFunctionsScope
                val declaredFunctions = scope.computeDeclaredFunctions()
                // Filled only through the FakeOverrideStrategy passed to each
                // generateOverridesInGroup call; the capacity of 3 only sets the initial size.
                val fakeOverrides = ArrayList<Declaration>(3)
                val containingClass = scope.containingClass
                val supertypes = containingClass.typeConstructor().supertypes
                val inherited = ArrayList<Declaration>()
                for (supertype in supertypes) {
                    inherited.addAll(supertype.memberScope().getContributedDescriptors())
                }
                val callableMembers = ArrayList<CallableMember>()
                for (next in inherited) {
                    if (next is CallableMember) {
                        callableMembers.add(next)
                    }
                }
                // Groups inherited callables by name in insertion order, so groups are handled in
                // the order names first appear across supertypes; for example, two supertypes that
                // each expose foo give one group of two members.
                val linkedHashMap = LinkedHashMap<Name, MutableList<CallableMember>>()
                for (declaration in callableMembers) {
                    val name = declaration.name
                    var group = linkedHashMap[name]
                    if (group == null) {
                        group = ArrayList()
                        linkedHashMap[name] = group
                    }
                    group.add(declaration)
                }
                for (entry in linkedHashMap.entries) {
                    val name = entry.key
                    val value = entry.value
                    // Splits each name group into functions (key true) and all other callables
                    // (key false), so each kind goes to its own generateOverridesInGroup call.
                    val linkedHashMap2 = LinkedHashMap<Boolean, MutableList<CallableMember>>()
                    for (declaration2 in value) {
                        val isFunction = declaration2 is FunctionMember
                        var sameKind = linkedHashMap2[isFunction]
                        if (sameKind == null) {
                            sameKind = ArrayList()
                            linkedHashMap2[isFunction] = sameKind
                        }
                        sameKind.add(declaration2)
                    }
                    for ((booleanValue, value2) in linkedHashMap2.entries) {
                        val overrideResolver = OverrideResolver.DEFAULT
                        val declaredWithName: List<FunctionMember>
                        // Only the function group is matched against declared functions with the
                        // same name; the non-function group gets an empty list because
                        // declaredFunctions holds only FunctionMember values.
                        if (booleanValue) {
                            val matching = ArrayList<FunctionMember>()
                            for (function in declaredFunctions) {
                                if (function.name == name) {
                                    matching.add(function)
                                }
                            }
                            declaredWithName = matching
                        } else {
                            declaredWithName = emptyList()
                        }
                        overrideResolver.generateOverridesInGroup(
                            name,
                            value2,
                            declaredWithName,
                            containingClass,
                            FakeOverrideStrategy(fakeOverrides, scope)
                        )
                    }
                }
                // Fake overrides come first in the result, followed by the declared functions.
                return fakeOverrides.compact() + declaredFunctions
            }
            11 -> {
                // Maps the first argument of a Java retention annotation to a one-entry map from
                // retentionValue to an EnumValue of the class named by
                // StandardFqNames.annotationRetention.
                val argument = (target as JavaRetentionAnnotation).firstArgument
                val enumArgument = if (argument is EnumValueArgument) argument else null
                var enumValue: EnumValue? = null
                if (enumArgument != null) {
                    // The Java enum entry's name is looked up in retentionNames; a name with no
                    // mapping leaves enumValue null.
                    val retention = AnnotationArgumentMapper.retentionNames[Name.identifier(enumArgument.value.name).asString()]
                    if (retention != null) {
                        val retentionFqName = StandardFqNames.annotationRetention
                        // The ClassId is built from the parent package of the retention FqName
                        // plus its short name.
                        val classId = ClassId(retentionFqName.parent(), retentionFqName.unsafe.shortName())
                        enumValue = EnumValue(classId, Name.identifier(retention.name))
                    }
                }
                val map = if (enumValue != null)
                    mapOf(JavaAnnotationNames.retentionValue to enumValue)
                else
                    null
                // The result is always a map: it is empty when the argument is missing, is not an
                // enum value, or has no mapping.
                return (map ?: emptyMap<Name, Any>())
            }
            12 -> {
                val argument = (target as JavaTargetAnnotation).firstArgument
                // A Java target annotation argument is either an array of element types or a
                // single enum value; a single value is wrapped in a one-element list so both kinds
                // go through mapTargetArguments.
                val targets = if (argument is ArrayArgument) {
                    AnnotationArgumentMapper.mapTargetArguments(argument.elements())
                } else if (argument is EnumValueArgument) {
                    AnnotationArgumentMapper.mapTargetArguments(listOf(argument))
                } else {
                    null
                }
                val map2 = if (targets != null)
                    mapOf(JavaAnnotationNames.targetAllowedTargets to targets)
                else
                    null
                // Any other argument kind gives an empty map.
                return (map2 ?: emptyMap<Name, Any>())
            }
            20 -> {
                val scope = this.target as JvmPackageScope
                val packageFragment = scope.packageFragment
                // Creates one member scope for each binary class of the package fragment; when
                // createPackagePartScope returns null, that class is skipped.
                val binaryClasses = packageFragment.binaryClasses.values
                val partScopes = ArrayList<MemberScope>()
                for (binaryClass in binaryClasses) {
                    // Casting components to ResolverComponents means a context that holds any
                    // other components type fails here with ClassCastException.
                    val partScope = (scope.context.components as ResolverComponents)
                        .deserializedDescriptorResolver
                        .createPackagePartScope(packageFragment, binaryClass)
                    if (partScope != null) {
                        partScopes.add(partScope)
                    }
                }
                // The part scopes go through listOfNonEmptyScopes, and the result is returned as
                // an array rather than a list.
                return ScopeUtils.listOfNonEmptyScopes(partScopes).toTypedArray()
            }
            16 -> {
                val fragment = target as VideoCardCreateOrUpdateFragment
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            17 -> {
                // Collects the short names of the package's classes: nested class ids and ids in
                // EXCLUDED_CLASS_IDS are filtered out first, then each remaining id is reduced to
                // its short class name.
                val iterable = (target as DeserializedPackageFragment).classDataFinder.classIdToProto.keys
                val arrayList = ArrayList<ClassId>()
                for (classId in iterable) {
                    if (!classId.isNestedClass() && !ClassDeserializer.EXCLUDED_CLASS_IDS.contains(classId)) {
                        arrayList.add(classId)
                    }
                }
                // Sized to the filtered count because exactly one name is added for each kept id;
                // the result is a list, so it keeps any repeated short names.
                val shortNames = ArrayList<Name>(arrayList.size)
                for (classId in arrayList) {
                    shortNames.add(classId.shortClassName())
                }
                return shortNames
            }
            6 -> {
                return kotlin.reflect.jvm.internal.impl.types.A(
                    (target as kotlin.reflect.jvm.internal.impl.types.A).f()
                )
            }
            7 -> {
                val scope = target as SubstitutingScope
                // Takes every descriptor contributed by the wrapped workerScope and returns them
                // after passing them through the scope's substitute.
                return scope.substitute(scope.workerScope.getContributedDescriptors())
            }
            14 -> {
                // Hides the keyboard of the card save sheet, reads its form fields into a
                // CardRequest and starts the save use case.
                val sheet = target as CardSaveSheet
                ViewUtils.hideKeyboard(sheet)
                val binding = sheet.binding
                val saveCardViewModel = sheet.viewModel

                // The value returned by execute is handed to the view model's addDisposable.
                saveCardViewModel.addDisposable(
                    saveCardViewModel.saveCardPostUseCase.execute(
                        SaveCardPostUseCase.CardRequest(
                            binding.cardAliasInput.text.toString(),
                            binding.cardNumberInput.text.toString(),
                            binding.monthPicker.value ?: "",
                            binding.yearPicker.value ?: "",
                            binding.cardHolderInput.text.toString()
                        ),
                        SaveCardConsumer(saveCardViewModel, 1)
                    )
                )

                // Unit is returned because this branch runs only for its side effects.
                return Unit
            }
            8 -> {
                val fragment = target as CommentSearchFragment
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            4 -> {
                val settings = target as ReportLevelSettings
                // Renders the report level settings as strings in a fixed order: the global level,
                // then under-migration:<level> if a migration level is set, then @<key>:<level>
                // for each user-defined entry. For example, a global level plus two user entries
                // gives three strings.
                val list = ArrayList<String>(10)
                list.add(settings.globalLevel.description)
                val migrationLevel = settings.migrationLevel
                if (migrationLevel != null)
                    list.add("under-migration:${migrationLevel.description}")
                for ((k, v) in settings.userDefinedLevels)
                    list.add("@${k}:${v.description}")
                return list.toTypedArray()
            }
            22 -> {
                (target as DeferredAction).invoke()
                return Unit
            }
            15 -> {
                val fragment = target as OrderSummaryDetailSheet
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            2 -> {
                // findFragment throws IllegalStateException if the SummaryView is not inside a
                // fragment, so this branch only works once the view is part of a fragment's view
                // hierarchy.
                val fragment = (target as SummaryView).findFragment<Fragment>()
                // The viewModels delegate gets the SummaryViewModel from the fragment that hosts
                // the view, so the view shares that fragment's instance instead of creating its
                // own.
                val viewModel: SummaryViewModel by fragment.viewModels()
                return viewModel
            }
            18 -> {
                val fragment = target as ThanksFragment
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            3 -> {
                val fragment = target as UserVerifyEmailSheet
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            21 -> {
                val fragment = target as FullScreenVideoPlayerFragment
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            9 -> {
                val fragment = target as LoyaltyInfoSheet
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            10 -> {
                val fragment = target as LoyaltyOrderDetailSheet
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            23 -> {
                // Builds the set of names of simple functions and properties for the enum class.
                // It takes members from each supertype's member scope, then the functions and
                // properties listed in classProto.
                val enumEntries = target as EnumEntries
                val names = HashSet<Name>()
                val classDescriptor = enumEntries.classDescriptor as kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.B
                val typeConstructor = classDescriptor.n
                val context = classDescriptor.l
                val classProto = classDescriptor.e
                for (supertype in typeConstructor.supertypes) {
                    for (declaration in supertype.memberScope().getContributedDescriptors()) {
                        // Only SimpleFunction and PropertyMember declarations get past this check
                        // to the CallableMember cast below.
                        if (declaration !is SimpleFunction && declaration !is PropertyMember) {
                            continue
                        }
                        names.add((declaration as CallableMember).name)
                    }
                }
                // Each proto name is resolved with NameResolverUtils.getName and the context's
                // nameResolver. names is a HashSet, so a name already taken from a supertype is
                // not counted twice.
                for (function in classProto.functionList) {
                    names.add(NameResolverUtils.getName(context.nameResolver, function.name))
                }
                for (property in classProto.propertyList) {
                    names.add(NameResolverUtils.getName(context.nameResolver, property.name))
                }
                return names + names
            }
            13 -> {
                val fragment = target as SytaNexFragment
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            19 -> {
                val fragment = target as ImageSliderSheet
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            27 -> {
                val fragment = target as AdditionalProductsSheet
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            28 -> {
                val fragment = target as OrderProductsSheet
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            24 -> {
                val scope = target as DeserializedMemberScope
                // Collects the classifier names of a deserialized scope: class names, type alias
                // names and non-declared names. If nonDeclaredClassifierNames returns null, the
                // whole result is null rather than a partial set.
                val nonDeclaredNames = scope.nonDeclaredClassifierNames()

                if (nonDeclaredNames != null)
                    return scope.classNames() + scope.impl.typeAliasesByName.keys + nonDeclaredNames

                return null
            }
            26 -> {
                val fragment = target as AdditionalProductSheet
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
            25 -> {
                val typeParameter = target as DeserializedTypeParameter
                val context = typeParameter.context
                // Loads the type parameter's annotations from its proto with the context's name
                // resolver and copies them into a list.
                return context.components.annotationLoader
                    .loadTypeParameterAnnotations(typeParameter.proto, context.nameResolver)
                    .toList()
            }
            else -> {
                // Any id without its own branch ends up here, so such an id must come with an
                // HtmlContentSheet target.
                val fragment = target as HtmlContentSheet
                val arguments = fragment.arguments
                if (arguments == null) {
                    throw IllegalStateException("Fragment " + fragment + " has null arguments")
                }
                return arguments
            }
        }
    }
}
