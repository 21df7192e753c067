package app.vision

/** Receives each camera frame for analysis (CameraX's ImageAnalysis.Analyzer). */
fun interface ImageAnalyzer {
    fun analyze(analysisImage: AnalysisImage)
}
