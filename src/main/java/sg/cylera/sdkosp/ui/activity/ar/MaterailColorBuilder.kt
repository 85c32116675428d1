/*
 * Builds four-entry arrays of Sceneform colours. Each entry is given as red, green, blue and alpha
 * floats between 0 and 1, with alpha always 1. The four functions share entries 0 to 2 and differ
 * only in entry 3, so a caller picks a set by function while the first three colours stay the
 * same. Every call allocates a new array and new Color objects, so a caller may change its copy
 * without affecting other callers.
 */
package sg.cylera.sdkosp.ui.activity.ar

import com.google.ar.sceneform.rendering.Color

object MaterailColorBuilder {
    fun getColor1():Array<Color>{
        return Array(4){
            // Array(4) passes indices 0 to 3, so the else branch handles index 3 only.
            when(it){
                // Entries 0 and 1 hold identical values here and in every other set.
                0->{
                    Color(0.835294f,0.827451f,0.854902f,1f)
                }
                1->{
                    Color(0.835294f,0.827451f,0.854902f,1f)
                }
                2->{
                    Color(0.886275f,0.45098f,0.180392f,1f)
                }
                else->{
                    Color(0.266667f,0.282353f,0.454902f,1f)
                }
            }
        }
    }

    fun getColor2():Array<Color>{
        return Array(4){
            when(it){
                0->{
                    Color(0.835294f,0.827451f,0.854902f,1f)
                }
                1->{
                    Color(0.835294f,0.827451f,0.854902f,1f)
                }
                2->{
                    Color(0.886275f,0.45098f,0.180392f,1f)
                }
                else->{
                    // This entry is the only one that sets getColor2 apart from the other three
                    // functions.
                    Color(0.623529f,0.290196f,0.168627f,1f)
                }
            }
        }
    }

    fun getColor3():Array<Color>{
        return Array(4){
            when(it){
                0->{
                    Color(0.835294f,0.827451f,0.854902f,1f)
                }
                1->{
                    Color(0.835294f,0.827451f,0.854902f,1f)
                }
                2->{
                    Color(0.886275f,0.45098f,0.180392f,1f)
                }
                else->{
                    Color(0.909804f,0.682353f,0.243137f,1f)
                }
            }
        }
    }

    fun getColor4():Array<Color>{
        return Array(4){
            when(it){
                0->{
                    Color(0.835294f,0.827451f,0.854902f,1f)
                }
                1->{
                    Color(0.835294f,0.827451f,0.854902f,1f)
                }
                2->{
                    Color(0.886275f,0.45098f,0.180392f,1f)
                }
                else->{
                    // Indices 0 to 2 above repeat the values of getColor1 exactly, so only this
                    // colour distinguishes the fourth set.
                    Color(0.098039f,0.52549f,0.666667f,1f)
                }
            }
        }
    }
}
