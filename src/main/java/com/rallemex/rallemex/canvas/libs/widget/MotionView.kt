/*
 * Keeps a list of sprites drawn over the canvas, lets the user select, move, rotate and zoom them,
 * and keeps a hosting CanvasFragment's layers sheet and view model in step. Every touch goes to
 * four gesture detectors, each built with this view. Adding an entity centres it and selects it.
 * Deleting removes the cached bitmap unless another entity still uses the same name. Drawing goes
 * template first, then entities in list order, then the pending entity, with the selected entity
 * drawn again over child views.
 */
package com.rallemex.rallemex.canvas.libs.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.opengl.GLES10
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import motion.MotionViewCallback
import com.rallemex.rallemex.R
import com.rallemex.rallemex.canvas.CanvasFragment
import app.drawable.DrawableLoader
import app.font.BitmapCache
import app.font.FontPreloader
import gestures.MultiTouchDetector
import gestures.RotationDetector
import layout.ParentView
import app.sprite.BitmapSprite
import app.sprite.DoubleScaledBitmapSprite
import app.sprite.ScaledBitmapSprite
import app.sprite.Sprite
import app.sprite.TextSprite
import model.TextTransform
import app.navigation.directions.StyleableAttrs
import androidx.core.view.GestureDetectorCompat
import app.canvas.actions.CustomizeUiState
import app.ui3.DimensionUtils
import app.camera.ScaleListener

class MotionView(context: Context, attrs: AttributeSet?) : ParentView(context, attrs), View.OnTouchListener {

    companion object {
        const val defaultMode = 0

        /**
         * Draws the resource into a new ARGB_8888 bitmap at the drawable's intrinsic size. Returns
         * null if the loader gives no drawable.
         */
        fun loadDrawableBitmap(drawable: Int, context: Context): Bitmap? {
            val di = DrawableLoader.getDrawable(context, drawable) ?: return null

            val bitmap = Bitmap.createBitmap(di.intrinsicWidth, di.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            di.setBounds(0, 0, canvas.width, canvas.height)
            di.draw(canvas)

            return bitmap
        }

        /**
         * Acts only when there is a callback and both isViewReady and hasCallback are set. The
         * callback must be a CanvasFragment, or the cast throws ClassCastException.
         */
        fun notifyFragmentReady(me: MotionView) {
            if (me.motionViewCallback != null && me.isViewReady && me.hasCallback) {
                (me.motionViewCallback as CanvasFragment).hideLayersSheet()
            }
        }

        /**
         * The cache key is the name followed by the content width, "x" and the height, so a sprite
         * "logo" with 200 by 100 content gives "logo200x100". A GC hint is requested only if an
         * entry was really removed. Other sprite types are ignored.
         */
        fun recycleEntityBitmap(entity: Sprite?) {
            if (entity is ScaledBitmapSprite) {
                if (BitmapCache.cache.remove("${entity.name}${entity.getContentWidth()}x${entity.getContentHeight()}") != null) {
                    System.gc()
                }
            } else if (entity is DoubleScaledBitmapSprite) {
                if (BitmapCache.cache.remove("${entity.name}${entity.getContentWidth()}x${entity.getContentHeight()}") != null) {
                    System.gc()
                }
            }
        }
    }

    @JvmField
    val viewport: IntArray = IntArray(4)
    val exportView: IntArray = IntArray(4)

    /**
     * Filled by the GL query in init. It stays 0 in edit mode.
     */
    private val maxTextureSize = IntArray(1)

    private val entityPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    @JvmField
    val entities: MutableList<Sprite> = ArrayList()
    /**
     * Given alpha 38 in init. It is used only to redraw the selected entity in dispatchDraw.
     */
    private val overlayPaint = Paint()
    private val scaleDetector: ScaleGestureDetector
    private val multiTouchDetector: MultiTouchDetector
    private val rotateDetector: RotationDetector
    private val gestureDetector: GestureDetectorCompat
    val fontProvider: FontPreloader
    @JvmField
    var motionViewCallback: MotionViewCallback? = null

    @JvmField
    var selectedEntity: Sprite? = null
    @JvmField
    var actionMode: ActionMode? = null
    @JvmField
    var pivotPoint: PointF? = null
    @JvmField
    var startPoint: PointF? = null
    var cancelIcon: Bitmap? = null
    var rotateIcon: Bitmap? = null
    var zoomIcon: Bitmap? = null

    /**
     * Creating an entity.
     */
    fun addEntity(entity: Sprite) {
        val width = DimensionUtils.dpToPx(2)
        val stroke = Paint().apply {
            strokeWidth =  width.toFloat()
            isAntiAlias = true
            color = Color.parseColor("#3CA735")
        }

        // The handles are the icons loaded in init, and each can be null if its drawable failed to
        // load.
        entity.apply {
            topLeftHandle = cancelIcon
            bottomLeftHandle = rotateIcon
            bottomRightHandle = zoomIcon

            outlinePaint = stroke

            // Moves the entity's centre to half of unitWidth and unitHeight, then resets its scale
            // to the initial value.
            moveCenterTo(PointF(unitWidth * 0.5f, unitHeight * 0.5f))
            transform.scale = transform.initialScale

            // Appending at the end puts the new entity on top of all others.
            entities.add(entities.size, this)

            // Passing true also pushes a new CustomizeUiState to the fragment's view model.
            selectEntity(this, true)
        }
    }

    /**
     * Deleting an entity.
    */
    fun deleteSelectedEntity() {
        val entity = selectedEntity ?: return
        // Nothing happens unless the entity was in the list.
        if (entities.remove(entity)) {
            if (motionViewCallback != null) {
                (motionViewCallback as CanvasFragment).updateLayersSheet()
                (motionViewCallback as CanvasFragment).showLayersSheet()
            }

            // The cache key is built from the name, so the bitmap is dropped only when no
            // remaining ScaledBitmapSprite shares that name.
            if (selectedEntity is ScaledBitmapSprite) {
                val anyOtherHasSameBitmap = entities.any { it is ScaledBitmapSprite && it.name == (selectedEntity as ScaledBitmapSprite).name }
                if (!anyOtherHasSameBitmap) recycleEntityBitmap(selectedEntity)
            }

            // Cleared before refresh. Otherwise refresh would find a selection missing from the
            // list and call selectEntity(null, true) again.
            selectedEntity = null

            if (motionViewCallback != null) {
                (motionViewCallback as CanvasFragment).syncEntitiesToState()
                refresh(true)
                (motionViewCallback as CanvasFragment).hideLayersSheet()
            }
        }
    }

    /**
     * Clear Template Entity
    */
    fun clearTemplateEntity() {
        templateEntity?.let {
            recycleEntityBitmap(it)
        }

        if (entities.size > 0) {
            // Removes whatever entry is first in the list, if there is one.
            entities.removeAt(0)
        }

        templateEntity = null

        refresh(true)
    }

    /**
     * Handles touch and moves an entity / handling rotation and zooming.
     */
    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // Each event reaches all four detectors. Returning true consumes the stream, so later move
        // events keep arriving.
        scaleDetector.onTouchEvent(event)
        multiTouchDetector.onTouchEvent(event)
        rotateDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        return true
    }

    fun getMaxTextureSize(): Int = maxTextureSize[0]

    fun selectEntity(entity: Sprite?, onClick: Boolean) {
        if (selectedEntity != null) {
            selectedEntity!!.selected = false

            // A text sprite left with empty text is deleted as soon as the user selects something
            // else.
            if (selectedEntity is TextSprite && TextUtils.isEmpty((selectedEntity!!.transform as TextTransform).text)) {
                deleteSelectedEntity()
            }
        }

        // DoubleScaledBitmapSprite is never flagged as selected, but it still becomes
        // selectedEntity.
        if (entity != null && entity !is DoubleScaledBitmapSprite) {
            entity.selected = true
        }

        selectedEntity = entity

        // The layers sheet is updated only when something is selected.
        refresh(entity != null)

        if (onClick) {
            motionViewCallback?.let {
                val fragment = it as CanvasFragment
                // The sheet stays shown only if it was already shown and the selection was
                // cleared. Selecting an entity hides it.
                fragment.binding.layersSheet.show = entity == null && fragment.binding.layersSheet.show

                val viewModel = fragment.viewModel
                val entities = fragment.binding.motionView.entities ?: emptyList()

                val editorState = viewModel.customize.value!!
                viewModel.customize.setValue(CustomizeUiState(entity, entities))
            }
        }
    }

    fun refresh(list: Boolean) {
        if (motionViewCallback != null && list) {
            (motionViewCallback as CanvasFragment).updateLayersSheet()
        }

        // A selection no longer in the list is cleared through selectEntity(null, true). Its
        // nested refresh(false) then sees a null selection and stops.
        if (selectedEntity != null && !entities.contains(selectedEntity!!)) {
            selectEntity(null, true)
        }

        invalidate()
    }

    /**
     * The template is drawn beneath every entity, and the pending entity above them.
     */
    var templateEntity: DoubleScaledBitmapSprite? = null
    var pendingEntity: BitmapSprite? = null

    var hasCallback = false
    var isViewReady = false

    init {
        // Reads three attributes by index, with defaults 1.0, false and 0. The TypedArray is
        // recycled after use.
        context.obtainStyledAttributes(attrs, StyleableAttrs.parentView).run {
            floatAttr = getFloat(0, 1.0f)
            boolAttr = getBoolean(1, false)
            intAttr = getInt(2, 0)
            recycle()
        }

        fontProvider = FontPreloader.getInstance(context)
        // Without this a ParentView would skip onDraw, and no entity would be painted.
        setWillNotDraw(false)
        overlayPaint.alpha = 38
        overlayPaint.isAntiAlias = true

        // initialize multi-touch detectors
        scaleDetector = ScaleGestureDetector(context, ScaleListener(3, this))
        multiTouchDetector = MultiTouchDetector(context, MotionViewRotateGesture(this))
        rotateDetector = RotationDetector(context, MotionViewMoveListener(this))
        gestureDetector = GestureDetectorCompat(context, MotionViewGestureListener(this))

        val drawableBitmap: (drawable: Int) -> Bitmap? = { loadDrawableBitmap(it, context) }
        cancelIcon = drawableBitmap(R.drawable.vc_canvas_cancel2)
        rotateIcon = drawableBitmap(R.drawable.vc_canvas_rotate2)
        zoomIcon = drawableBitmap(R.drawable.vc_canvas_zoom2)

        setOnTouchListener(this)

        if (!isInEditMode) {
            // Skipped in the layout editor, which leaves the texture limit at 0.
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)
        }

        // The callback is still null at this point, so this only invalidates.
        refresh(true)
    }

    override fun onDraw(canvas: Canvas) {
        templateEntity?.draw(canvas, entityPaint)
        for (i in entities.indices) {
            // Each entity draws inside its own try, so one failing sprite does not stop the rest.
            // The exception is only printed.
            try {

                entities[i].draw(canvas, entityPaint)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        pendingEntity?.draw(canvas, entityPaint)

        super.onDraw(canvas)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Runs after the children are drawn, so the selected entity's overlay lies above child
        // views too.
        super.dispatchDraw(canvas)

        selectedEntity?.draw(canvas, overlayPaint)
    }

    /**
     * Modes in which the user see.
     */
    enum class ActionMode {
        NONE, ZOOM, ROTATE
    }
}
