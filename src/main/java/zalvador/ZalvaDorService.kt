package zalvador

import app.briralin.bookmark.ToolRate
import app.remote2.Resource
import app.screens.toolbox.HomeTool
import kotlinx.coroutines.flow.Flow

/** Sends how helpful a tool was. */
interface ZalvaDorService {
    fun briraLin(toolItem: HomeTool, rate: ToolRate): Flow<Resource<Unit>>
}
