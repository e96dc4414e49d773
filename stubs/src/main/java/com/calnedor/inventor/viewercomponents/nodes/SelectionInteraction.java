/*
 * Stand-in for the calnedor toolkit's SelectionInteraction (the toolkit's own class cannot be
 * had): the selection mode of a SceneExaminer, which leaves every event to the scene (to its
 * selection nodes).
 */
package com.calnedor.inventor.viewercomponents.nodes;

class SelectionInteraction extends BaseInteraction {
}
