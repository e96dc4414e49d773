package com.calnedor.medical.nodes;

import com.calnedor.inventor.IntegerValuedEnum;
import com.calnedor.inventor.SbBox3f;
import com.calnedor.inventor.SbColor;
import com.calnedor.inventor.SbVec3f;
import com.calnedor.inventor.SbViewportRegion;
import com.calnedor.inventor.actions.SoAction;
import com.calnedor.inventor.actions.SoGetBoundingBoxAction;
import com.calnedor.inventor.actions.SoHandleEventAction;
import com.calnedor.inventor.actions.SoSearchAction;
import com.calnedor.inventor.elements.SoViewportRegionElement;
import com.calnedor.inventor.fields.SoField;
import com.calnedor.inventor.fields.SoSFBool;
import com.calnedor.inventor.fields.SoSFColor;
import com.calnedor.inventor.fields.SoSFEnum;
import com.calnedor.inventor.fields.SoSFFloat;
import com.calnedor.inventor.fields.SoSFString;
import com.calnedor.inventor.fields.SoSFVec3f;
import com.calnedor.inventor.misc.SoState;
import com.calnedor.inventor.nodes.SoAnnotation;
import com.calnedor.inventor.nodes.SoBBox;
import com.calnedor.inventor.nodes.SoCallback;
import com.calnedor.inventor.nodes.SoCamera;
import com.calnedor.inventor.nodes.SoFont;
import com.calnedor.inventor.nodes.SoLightModel;
import com.calnedor.inventor.nodes.SoLineSet;
import com.calnedor.inventor.nodes.SoNode;
import com.calnedor.inventor.nodes.SoOrthographicCamera;
import com.calnedor.inventor.nodes.SoPickStyle;
import com.calnedor.inventor.nodes.SoSeparator;
import com.calnedor.inventor.nodes.SoSwitch;
import com.calnedor.inventor.nodes.SoText2;
import com.calnedor.inventor.nodes.SoTextProperty;
import com.calnedor.inventor.nodes.SoTranslation;
import com.calnedor.inventor.nodes.SoVertexProperty;
import com.calnedor.inventor.sensors.SoNodeSensor;

import java.util.Arrays;

public class TextBox extends SoAnnotation {

	public SoSFVec3f position = new SoSFVec3f(this, "position",
			SoField.FieldTypes.EXPOSED_FIELD, new SbVec3f(0,0,0)); // 2D position of the tooltip in the viewport
	
	/* alignmentH and alignmentV specify the relative position of the box to the given 2D position. 
	 * For example, 'LEFT' and 'TOP' mean that the upper left corner of the box will be placed exactly 
	 * at this position. */
	public SoSFEnum<AlignmentH> alignmentH = new SoSFEnum<AlignmentH>(this, "alignmentH",
			SoField.FieldTypes.EXPOSED_FIELD, AlignmentH.class, AlignmentH.LEFT);
	public SoSFEnum<AlignmentV> alignmentV = new SoSFEnum<AlignmentV>(this, "alignmentV",
			SoField.FieldTypes.EXPOSED_FIELD, AlignmentV.class, AlignmentV.TOP);
	
	// textAlignH specifies the alignment of the text lines in the box. 
	public SoSFEnum<AlignmentH> textAlignH = new SoSFEnum<AlignmentH>(this, "textAlignH",
			SoField.FieldTypes.EXPOSED_FIELD, AlignmentH.class, AlignmentH.LEFT);

	// the text of the tip will be written using this font, if this font is available on the Operating system
	public SoSFString fontName = new SoSFString(this, "fontName",
			SoField.FieldTypes.EXPOSED_FIELD, "Arial:Bold");
	
	// font size of the text
	public SoSFFloat fontSize = new SoSFFloat(this, "fontSize",
			SoField.FieldTypes.EXPOSED_FIELD, 15.0f); 
	
	// if true, an outline polygon will be drawn around the box
	public SoSFBool border = new SoSFBool(this, "border",
			SoField.FieldTypes.EXPOSED_FIELD, false); 
	
	// defines the color of the border
	public SoSFColor borderColor = new SoSFColor(this, "borderColor",
			SoField.FieldTypes.EXPOSED_FIELD, new SbColor(1,1,1)); 
	
	/**
	 * Replaces line n, growing the line list when n is past the end. Negative indices are ignored.
	 */
	public void setLine(String text, int n)
	{
		if (n < 0)
			return;
		
		if(text.length() <= 0)
			_textNode.string.set1Value(n, "");
		else
			_textNode.string.set1Value(n, text);
	}
	
	/**
	 * Appends text as a new last line.
	 */
	public void addLine(String text)
	{
		final int n = _textNode.string.getNum();
		
		if(text.length() <= 0)
			_textNode.string.set1Value(n, "");
		else
			_textNode.string.set1Value(n, text);		
	}
	
	public int getNumLines()
	{
		return _textNode.string.getNum();
	}
	
	// ************************************************************************************
	protected SoFont _fontNode;
	protected SoLineSet _borderGeom;
	protected SoSwitch _fontSwitch;
	protected SoSwitch _borderSwitch;
	protected SoText2 _textNode;
	protected SoTranslation _tranNode;
	protected SoSeparator _textSep;
	protected boolean _isModified;
	protected SbViewportRegion _curViewport;
	protected SbBox3f _curBBox;
	protected SoNodeSensor _nodeSensor;
	protected SoTextProperty _prop;

	/**
	 * The viewport starts empty and the node starts modified, so the first render always computes
	 * the layout.
	 */
	public TextBox() {
		super();
		
		_isModified = true;
		// An empty viewport never equals a real one, so the first traversal does not take the
		// early return.
		_curViewport = new SbViewportRegion((short)0,(short)0);
		_curBBox = new SbBox3f();
		setName("Tooltip");

		buildSceneGraph();
		
		_nodeSensor = new SoNodeSensor (
	              new Runnable () {
	                      @Override
	                      public void run()
	                      {
	                    	  // Marking the node modified makes the next render traversal
	                    	  // recompute position and border, because alignment, font or text
	                    	  // changes can change the box size.
	                    	  _isModified = true;
	        				  // Notifications are off while the child switch and color are
	        				  // updated, so these internal edits do not report this node as
	        				  // changed again and loop back into the sensor.
	        				  enableNotify(false);
	        				  				
	        				  // Set if the border of this box should be visible or not
	        				  {
	        					  int border = (TextBox.this.border.getValue() ? 0 : -1);
	        					  // Values are written only when they differ, which avoids
	        					  // triggering notifications that are not needed.
	        					  if(_borderSwitch.whichChild.getValue() != border) {
	        						  _borderSwitch.whichChild.setValue(border);
	        					  }
	        				  }
	        				  
	        				  // Set the border color
	        				  {
	        					  int color = borderColor.getValue().getPackedValue();
	        					  
	        					  SoVertexProperty vp = (SoVertexProperty)_borderGeom.vertexProperty.getValue();
	        					  if(vp.orderedRGBA.getValueAt(0) != color) {
	        						  vp.orderedRGBA.set1Value(0, color);
	        					  }
	        				  }
	        				  enableNotify(true);            
	                      }
	              }
	              ); // This is the Runnable object to invoke if a notification occurs
		// Priority 0 runs the sensor right after each notification, so the modified flag is set
		// before the next render.
		_nodeSensor.setPriority(0);
		_nodeSensor.attach(this);
	}

	protected void buildSceneGraph() {
		// A callback will be triggered if this node is traversed, i.e. when viewport region
		// properties change or the camera is moved.
		SoCallback callbackNode = new SoCallback();
		callbackNode.setCallback(
		new SoCallback.CB () {
			@Override
			public void invoke (SoAction action) {
				// These actions are skipped because they do not need the layout, and the bounding
				// box action run inside updatePosAndGeom would otherwise call back into this node.
				if ((action instanceof SoHandleEventAction) ||
						(action instanceof SoSearchAction) ||
						(action instanceof SoGetBoundingBoxAction))
					return; 

				SoState state = action.getState();
				SbViewportRegion currentViewport = SoViewportRegionElement.get(state);
				// The layout is recomputed only after a field change or a viewport change;
				// otherwise the cached translation and border stay valid.
				if(!_isModified && currentViewport.equals(_curViewport))
					return;

				_curViewport = currentViewport;

				updatePosAndGeom(state);
			}
		});
		addChild(callbackNode);
		
		// Disable any bounding-box computing (will be done by the callback node)
		SoBBox bboxNode = new SoBBox();
		bboxNode.mode.setValue(SoBBox.Modes.NO_BOUNDING_BOX);
		addChild(bboxNode);
		
		// Turn off lighting (any active light states will be ignored)
		SoLightModel lightModel = new SoLightModel();
		lightModel.model.setValue(SoLightModel.Models.BASE_COLOR);
		addChild(lightModel);
		
		// The tip should never be picked, so we disable picking.
		SoPickStyle pickStyle = new SoPickStyle();
		pickStyle.style.setValue(SoPickStyle.Styles.UNPICKABLE);
		addChild(pickStyle);
		
		/* This camera sets up an ortho projection whose view volume spans
		 * [-1,1]x[-1,1] and leaves the viewport alone, so the translation node
		 * positions the tip in this normalized range. */
		SoOrthographicCamera cameraNode = new SoOrthographicCamera();
		// LEAVE_ALONE keeps the normalized [-1,1] view volume regardless of the viewport's aspect
		// ratio, so the position is in viewport-relative units.
		cameraNode.viewportMapping.setValue(SoCamera.ViewportMappings.LEAVE_ALONE);
		addChild(cameraNode);
		
		// This separator will be used to compute the size of the textbox
		_textSep = new SoSeparator();
		addChild(_textSep);
		
		// Trans node translates the text to the appropriate position based on the position of the tip
		_tranNode = new SoTranslation();
		_tranNode.translation.setValue(position.getValue());
		_textSep.addChild(_tranNode);
		
		// Text properties (how to align all text lines to each other)
		_prop = new SoTextProperty();
		_prop.alignmentH.connectFrom(textAlignH);
		// Lines hang down from the translation point, which is why TOP alignment needs no vertical
		// shift.
		_prop.alignmentV.setValue(SoTextProperty.AlignmentVs.TOP);
		_textSep.addChild(_prop);

		
		// Font switch
		_fontSwitch = new SoSwitch();
		_fontSwitch.whichChild.setValue(0);
		_textSep.addChild(_fontSwitch);

		// Font node
		_fontNode = new SoFont();
		_fontNode.size.connectFrom(fontSize);
		_fontNode.name.connectFrom(fontName);
		_fontNode.renderStyle.setValue(SoFont.RenderStyles.TEXTURE);
		_fontSwitch.addChild(_fontNode);
		
		// Holds the text lines of the box
		_textNode = new SoText2();
		// Starts with no lines, so addLine appends at index 0.
		_textNode.string.deleteValues(0);
		_textNode.spacing.setValue(1.1f);
		_textNode.justification.setValue(SoText2.Justifications.INHERITED);
		_textSep.addChild(_textNode);

		SoSeparator sep = new SoSeparator();
		addChild(sep);

		// This switch node toggles the border on and off
		_borderSwitch = new SoSwitch();
		// 0 shows the border, -1 hides it; the sensor keeps this in sync with the border field.
		_borderSwitch.whichChild.setValue(border.getValue() ? 0 : -1);
		sep.addChild(_borderSwitch);
		
		// vProp is gonna hold the vertices of the border polygon and the border's color
		SoVertexProperty vProp = new SoVertexProperty();
		int color = borderColor.getValue().getPackedValue();
		// A single packed color in slot 0 applies to the whole line set.
		vProp.orderedRGBA.set1Value(0, color);

		// Holds the border geometry
		_borderGeom = new SoLineSet();
		_borderGeom.vertexProperty.setValue(vProp);
		_borderSwitch.addChild(_borderGeom);
	}

	@Override
	public SoNode.RenderModes getRenderEngineMode()	{
		return SoNode.RenderModes.OIV_CALNEDOR_RENDERING;
	}


	
	/**
	 * With a null state, the cached viewport is used for measuring.
	 */
	protected void updatePosAndGeom(SoState state) {
		SbViewportRegion currentViewport = _curViewport;
		if (state != null)
			currentViewport = SoViewportRegionElement.get(state);
		
		// Pre-translate the textSep node to the upper-left corner of the view
		// before computing the bounding box of the text.
		final SbVec3f preTrans = new SbVec3f(-0.99f, 0.99f, 0);
		// Notifications are off while the translation is moved to the measuring spot and back, so
		// this temporary change does not retrigger the sensor or a redraw; the previous notify
		// state is restored afterwards.
		boolean notifyEnabled = _tranNode.enableNotify(false); // Temporarily disable notifications
		SbVec3f oldPos = _tranNode.translation.getValue();
		_tranNode.translation.setValue(preTrans);
		
		// textBBox will be used as a bounding box around the tip
		SoGetBoundingBoxAction calculateBBoxAction = new SoGetBoundingBoxAction(currentViewport);
		calculateBBoxAction.apply(_textSep);
		SbBox3f textBBox = calculateBBoxAction.getBoundingBox();
		SbVec3f pos = position.getValue();
		SbVec3f bboxSize = textBBox.getSize();

		SbVec3f alignment = new SbVec3f(0,0,0);
		// What alignment did the user want?
		if (alignmentH.getValue() == AlignmentH.LEFT.getValue()) {
			if (textAlignH.getValue() == AlignmentH.CENTER.getValue()) {
				alignment.setX(0.5f*bboxSize.getX());
			} else if (textAlignH.getValue() == AlignmentH.RIGHT.getValue()) {
				alignment.setX(bboxSize.getX());
			}
		}
		else if (alignmentH.getValue() == AlignmentH.CENTER.getValue()){
			if (textAlignH.getValue() == AlignmentH.LEFT.getValue()) {
				alignment.setX(-0.5f*bboxSize.getX());
			} else if (textAlignH.getValue() == AlignmentH.RIGHT.getValue()) {
				alignment.setX(0.5f*bboxSize.getX());
			}
		}
		else if (alignmentH.getValue() == AlignmentH.RIGHT.getValue()) {
			if (textAlignH.getValue() == AlignmentH.LEFT.getValue()) {
				alignment.setX(-bboxSize.getX());
			} else if (textAlignH.getValue() == AlignmentH.CENTER.getValue()) {
				alignment.setX(-0.5f*bboxSize.getX());
			}
		}
			
		// The text is anchored at its top (see the text property), so TOP needs no vertical shift;
		// MIDDLE raises the text by half the box height and BOTTOM by the full height.
		if(alignmentV.getValue() != AlignmentV.TOP.getValue()) {
			if(alignmentV.getValue() == AlignmentV.MIDDLE.getValue()) {
				alignment.setY(0.5f*bboxSize.getY());
			}
			else if(alignmentV.getValue() == AlignmentV.BOTTOM.getValue()) {
				alignment.setY(bboxSize.getY());
			}
		}

		pos.add(alignment);

		_tranNode.translation.setValue(pos);
		_tranNode.enableNotify(notifyEnabled);
		// The node is touched only when the final translation actually moved, which avoids an
		// extra redraw on every traversal.
		if(!pos.equals(oldPos)) {
			_tranNode.touch();
		}

		// Shift the bounding box by the translations
		SbVec3f shift = pos.minus(preTrans);
		textBBox.setBounds(textBBox.getMin().plus(shift), textBBox.getMax().plus(shift));

		// Set up border geometry if necessary and update the new bounding box
		updateBorderGeom((SoVertexProperty) _borderGeom.vertexProperty.getValue(), textBBox);
		_curBBox = textBBox;

		_curViewport = currentViewport;
		_isModified = false;
	}

	/**
	 * Pads the box by 2% of its width on each side and 2% of its height at the top, then writes a
	 * closed five-point loop that repeats the first corner. For example, a width of 0.5 widens
	 * each side by 0.01.
	 */
	protected void updateBorderGeom(SoVertexProperty vp, SbBox3f bbox) {
		
		SbVec3f min = bbox.getMin();
		SbVec3f max = bbox.getMax();
		SbVec3f size = bbox.getSize();
		
		min.setX(min.getX() - 0.02f*size.getX());
		max.setX(max.getX() + 0.02f*size.getX());
		max.setY(max.getY() + 0.02f*size.getY());
		
		SbVec3f[] vertices = new SbVec3f[5];
		vertices[0] = new SbVec3f(min.getX(), min.getY(), min.getZ());
		vertices[1] = new SbVec3f(max.getX(), min.getY(), min.getZ());
		vertices[2] = new SbVec3f(max.getX(), max.getY(), max.getZ());
		vertices[3] = new SbVec3f(min.getX(), max.getY(), min.getZ());
		vertices[4] = new SbVec3f(min.getX(), min.getY(), min.getZ());
		
		// The vertices are written only when they change, so unchanged layouts cause no
		// notification.
		if (!Arrays.equals(vertices, vp.vertex.getValues(0)))
			vp.vertex.setValues(0, vertices);
	}
	
	// ************************************************************************************
	
	/** Horizontal alignment */
	public enum AlignmentH implements IntegerValuedEnum {
		/**
		 * The enum values mirror SoTextProperty's, so textAlignH can be connected directly to the
		 * text property's alignmentH.
		 */
		LEFT(SoTextProperty.AlignmentHs.LEFT.getValue()),
        CENTER(SoTextProperty.AlignmentHs.CENTER.getValue()),
        RIGHT(SoTextProperty.AlignmentHs.RIGHT.getValue());

		private final int _alignmentH;

        private AlignmentH(int alignmentH) {
        	_alignmentH = alignmentH;
        }

        @Override public int getValue() {
            return _alignmentH;
        }
    };
    
    /** Vertical alignment */
	public enum AlignmentV implements IntegerValuedEnum {
		TOP(SoTextProperty.AlignmentVs.TOP.getValue()),
        /**
         * MIDDLE maps to the text property's HALF alignment.
         */
        MIDDLE(SoTextProperty.AlignmentVs.HALF.getValue()),
        BOTTOM(SoTextProperty.AlignmentVs.BOTTOM.getValue());

		private final int _alignmentV;

        private AlignmentV(int alignmentV) {
        	_alignmentV = alignmentV;
        }

        @Override public int getValue() {
            return _alignmentV;
        }
    };
}
